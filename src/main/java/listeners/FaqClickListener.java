/*
 * Opens the web page screen titled "FAQ" on the address in string resource faq_link, started from
 * the fragment's activity.
 */
package listeners;

import android.app.Activity;
import android.view.View;

import com.norvator.securevpn.R;
import com.norvator.securevpn.view.activites.loadingWebData;
import com.norvator.securevpn.view.fragments.MenuFragment;

/**
 * Opens the FAQ page in the web page screen.
 */
public final class FaqClickListener implements View.OnClickListener {
    public final MenuFragment fragment;

    public FaqClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Throws IllegalStateException if the fragment is detached.
        Activity activity = fragment.requireActivity();
        loadingWebData.open(activity, "FAQ", activity.getString(R.string.faq_link));
    }
}
