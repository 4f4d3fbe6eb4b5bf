/*
 * Shares this app's store page link as plain text, letting the user pick the target app from a
 * chooser titled by string menu_share.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norvator.securevpn.R;
import com.norvator.securevpn.view.fragments.MenuFragment;

/**
 * Shares the app's store link as plain text through the system chooser.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final MenuFragment fragment;

    public ShareClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Activity activity = fragment.requireActivity();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The link ends in the running package name, so each build shares the listing for its own
        // application id.
        intent.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // The chooser is always shown, even if a default app for sharing is set.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.menu_share)));
    }
}
