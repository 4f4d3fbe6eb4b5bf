/*
 * Closes the server list screen on a click. The screen then returns whatever result it had set, or
 * a cancellation if none was set.
 */
package com.norvator.securevpn.view.listeners;

import android.view.View;

import com.norvator.securevpn.view.activites.ChangeMyServerActivity;

/**
 * The back button closes the server list.
 */
public final class BackClickListener implements View.OnClickListener {
  private final ChangeMyServerActivity activity;

  public BackClickListener(ChangeMyServerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
