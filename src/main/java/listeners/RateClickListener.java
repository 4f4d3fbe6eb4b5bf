/*
 * Makes a new RatingDialog over the fragment's activity on each tap and shows it. requireActivity
 * throws if the fragment is detached.
 */
package listeners;

import android.view.View;

import com.norvator.securevpn.view.fragments.MenuFragment;

import app.dialogs.RatingDialog;

/**
 * Shows the rating dialog.
 */
public final class RateClickListener implements View.OnClickListener {
    public final MenuFragment fragment;

    public RateClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        new RatingDialog(fragment.requireActivity()).show();
    }
}
