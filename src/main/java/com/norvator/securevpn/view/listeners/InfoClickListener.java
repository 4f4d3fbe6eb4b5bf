/*
 * Opens a dialog with layout dialog_server_info over the server list screen; its server_info_close
 * button dismisses it.
 */
package com.norvator.securevpn.view.listeners;

import android.app.Dialog;
import android.view.View;

import com.norvator.securevpn.R;
import com.norvator.securevpn.view.activites.ChangeMyServerActivity;

import app.dialogs.DismissOnClickListener;

/**
 * The info button shows a dialog about the server list, closed by its own button.
 */
public final class InfoClickListener implements View.OnClickListener {
  private final ChangeMyServerActivity activity;

  public InfoClickListener(ChangeMyServerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    Dialog dialog = new Dialog(activity);
    dialog.setContentView(R.layout.dialog_server_info);
    dialog.findViewById(R.id.server_info_close).setOnClickListener(new DismissOnClickListener(dialog));
    // Stored on the activity's dialog field before it is shown, replacing any dialog stored by an
    // earlier tap.
    activity.dialog = dialog;
    dialog.show();
  }
}
