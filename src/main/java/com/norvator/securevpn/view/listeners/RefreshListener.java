/*
 * Pull-to-refresh listener for the server list: each swipe calls
 * ChangeMyServerActivity.fetchServers, the same entry the refresh button uses.
 */
package com.norvator.securevpn.view.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvator.securevpn.view.activites.ChangeMyServerActivity;

/**
 * Pull-to-refresh fetches the server list again.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final ChangeMyServerActivity activity;

  public RefreshListener(ChangeMyServerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    activity.fetchServers();
  }
}
