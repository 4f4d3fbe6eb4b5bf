package com.norvator.securevpn.utils;

/**
 * Settings of the server list screen.
 */
public final class AppConstants {
  /**
   * The server list's address: the system property servers.url, else the public list.
   */
  public static final String SERVERS_URL =
          System.getProperty("servers.url", "https://www.vpngate.net/api/iphone/");
  /**
   * A compile-time constant, so every ad branch that tests it is kept active.
   */
  public static final boolean ADS_DISABLED = false;
}
