package listeners;

import android.app.Activity;
import android.content.Intent;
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
        Activity activity = fragment.requireActivity();
        Intent intent = new Intent(activity, loadingWebData.class);
        intent.putExtra("activityName", "Privacy Policy");
        intent.putExtra("webLink", activity.getString(R.string.privacy_policy_link));
        activity.startActivity(intent);
    }
}
