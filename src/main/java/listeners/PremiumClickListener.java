/*
 * Each tap makes a fresh SubscriptionManager, gives it a toast for status messages and a handler
 * for subscription details, then connects it. When details arrive, a list dialog offers each one
 * by its b() value. Picking an entry launches billing for that value's index in manager.skuIds and
 * toasts the returned text.
 */
package listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.SkuDetails;
import com.norvator.securevpn.R;
import com.norvator.securevpn.view.fragments.MenuFragment;

import java.util.List;

import app.billing.SubscriptionManager;

/**
 * Starts the subscription flow: connects to billing, lets the user pick one of the subscriptions
 * whose details arrived and launches its purchase. Every status is shown as a toast.
 */
public final class PremiumClickListener implements View.OnClickListener {
    public final MenuFragment fragment;

    public PremiumClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        final Activity activity = fragment.requireActivity();
        // A new manager per tap, so two taps give two managers, each connecting on its own.
        final SubscriptionManager manager = new SubscriptionManager(activity);
        manager.statusListener = new SubscriptionManager.StatusListener() {
            @Override
            public void showStatus(String status) {
                Toast.makeText(activity, status, Toast.LENGTH_SHORT).show();
            }
        };
        manager.skuDetailsListener = new SubscriptionManager.SkuDetailsListener() {
            @Override
            public void onSkuDetails(final List<SkuDetails> detailsList) {
                // Null or empty details show no dialog, so the tap yields only its status toasts.
                if (detailsList == null || detailsList.isEmpty()) {
                    return;
                }
                String[] names = new String[detailsList.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = detailsList.get(i).b();
                }
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.menu_premium)
                        .setItems(names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the tapped row, in detailsList order. indexOf gives -1
                                // when skuIds lacks the value, and that -1 is passed on unchanged.
                                int column = manager.skuIds.indexOf(detailsList.get(which).b());
                                Toast.makeText(activity, manager.launchBillingFlow(column), Toast.LENGTH_SHORT).show();
                            }
                        })
                        .show();
            }
        };
        // Called after both listeners are set, so whatever the manager reports from then on
        // reaches them.
        manager.connect();
    }
}
