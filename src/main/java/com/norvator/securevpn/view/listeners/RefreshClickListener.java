/*
 * Refreshes the server list on a button click: each tap calls ChangeMyServerActivity.fetchServers
 * once, the same call that pull-to-refresh makes.
 */
package com.norvator.securevpn.view.listeners;

import android.view.View;

import com.norvator.securevpn.view.activites.ChangeMyServerActivity;

/**
 * The refresh button fetches the server list again.
 */
public final class RefreshClickListener implements View.OnClickListener {
  private final ChangeMyServerActivity activity;

  public RefreshClickListener(ChangeMyServerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.fetchServers();
  }
}
