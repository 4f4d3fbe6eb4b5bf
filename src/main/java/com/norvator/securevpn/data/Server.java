package com.norvator.securevpn.data;

import java.io.Serializable;

/**
 * One VPN server of the public list, as parsed from it and as stored in table "server".
 */
public class Server implements Serializable {
  /**
   * Fields follow ServerDbContract.ALL_COLUMNS in order, minus _id and is_old. Serializable so the
   * server list can return one as an intent extra.
   */
  public String hostName;
  public String ipAddress;
  public int score;
  public String ping;
  public long speed;
  public String countryLong;
  public String countryShort;
  public long vpnSessions;
  public long uptime;
  public long totalUsers;
  public String totalTraffic;
  public String logType;
  public String operatorName;
  public String operatorMessage;
  public String configData;
  public int port;
  public String protocol;
  public boolean isStarred;
}
