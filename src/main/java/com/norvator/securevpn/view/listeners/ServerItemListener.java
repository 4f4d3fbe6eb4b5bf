/*
 * Handles a tapped server row: it records the server on the activity, shows the loaded
 * interstitial if there is one, then returns the server.
 */
package com.norvator.securevpn.view.listeners;

import com.norvator.securevpn.data.Server;
import com.norvator.securevpn.view.activites.ChangeMyServerActivity;
import com.norvator.securevpn.view.adapters.ServerAdapter;

/**
 * A tapped server: shows the interstitial when one loaded, then returns the server.
 */
public final class ServerItemListener implements ServerAdapter.ServerAdapterListener {
  private final ChangeMyServerActivity activity;

  public ServerItemListener(ChangeMyServerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onServerClick(Server server) {
    activity.selectedServer = server;
    // With no ad loaded the field is null and the show is skipped; returnServer runs either way,
    // right after show is called.
    if (activity.interstitial != null) activity.interstitial.show(activity);
    activity.returnServer(server);
  }
}
