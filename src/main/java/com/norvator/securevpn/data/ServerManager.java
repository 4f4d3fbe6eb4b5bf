package com.norvator.securevpn.data;

import android.content.Context;

/**
 * The server list screen creates one; nothing more of it is used.
 */
public final class ServerManager {

  /**
   * Takes a context but keeps nothing of it.
   */
  public ServerManager(Context context) {
  }
}
