// Billing library stand-in: receives the PURCHASES_UPDATED broadcast of ProxyBillingActivity and
// hands its response code and purchases to the update listener.
package g2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import v4.BillingLogger;

public class ReceiverState extends BroadcastReceiver {

    public boolean registered;
    public final ClientContext clientContext;
    public final BillingUpdateListener listener;

    public ReceiverState(ClientContext clientContext, BillingUpdateListener listener) {
        this.clientContext = clientContext;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        BillingResult result = new BillingResult();
        result.responseCode = BillingLogger.getResponseCode(extras, "BillingBroadcastManager");
        List<Purchase> purchases = new ArrayList<>();
        // Only the list key is read and Purchase gets no signature; the Play Billing Library also
        // reads INAPP_DATA_SIGNATURE_LIST and pairs each purchase with its signature.
        List<String> data = extras == null ? null : extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        if (data != null) {
            for (String json : data) {
                try {
                    purchases.add(new Purchase(json));
                } catch (JSONException e) {
                    BillingLogger.warn("BillingBroadcastManager", "Got an exception trying to decode the purchase: " + e);
                }
            }
        }
        listener.consumePurchases(result, purchases);
    }
}
