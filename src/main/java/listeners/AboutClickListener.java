/*
 * Builds and shows the about dialog over the fragment's activity: the dialog has no title, a
 * transparent background and a size fitted to its content, and it closes only through bt_close.
 */
package listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.norvator.securevpn.R;
import com.norvator.securevpn.view.fragments.MenuFragment;

import app.dialogs.DismissListener;

/**
 * Opens the about dialog, built as RatingDialog builds it; only its close button shuts it.
 */
public final class AboutClickListener implements View.OnClickListener {
    public final MenuFragment fragment;

    public AboutClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        Dialog dialog = new Dialog(fragment.requireActivity());
        // Must come before setContentView, because the window's features are fixed once content is
        // set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_about);
        // The back key and taps outside the dialog are ignored.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ((RelativeLayout) dialog.findViewById(R.id.bt_close)).setOnClickListener(new DismissListener(dialog, 1));
        dialog.show();
        // Applied after show(). The copied params keep the window's other attributes, while width
        // and height become WRAP_CONTENT.
        dialog.getWindow().setAttributes(layoutParams);
    }
}
