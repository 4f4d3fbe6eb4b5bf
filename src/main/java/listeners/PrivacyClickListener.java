/*
 * Opens the web page screen titled "Privacy Policy" on the address in string resource
 * privacy_policy_link, started from the fragment's activity.
 */
package listeners;

import android.app.Activity;
import android.view.View;

import com.norvator.securevpn.R;
import com.norvator.securevpn.view.activites.loadingWebData;
import com.norvator.securevpn.view.fragments.MenuFragment;

/**
 * Opens the Privacy Policy page in the web page screen.
 */
public final class PrivacyClickListener implements View.OnClickListener {
    public final MenuFragment fragment;

    public PrivacyClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Throws IllegalStateException if the fragment is no longer attached.
        Activity activity = fragment.requireActivity();
        loadingWebData.open(activity, "Privacy Policy", activity.getString(R.string.privacy_policy_link));
    }
}
