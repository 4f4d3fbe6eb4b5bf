package com.norvator.securevpn.data;

/**
 * Table "server": its columns in the order the server list reads them by index.
 */
public final class ServerDbContract {
  /**
   * Rows are read by index, so this order must match the CREATE TABLE in ServerDbHelper.
   */
  public static final String[] ALL_COLUMNS = {
          "_id", "host_name", "ip_address", "score", "ping", "speed", "country_long", "country_short",
          "vpn_sessions", "uptime", "total_users", "total_traffic", "log_type", "operator_name",
          "operator_message", "config_data", "port", "protocol", "is_old", "is_starred"};
}
