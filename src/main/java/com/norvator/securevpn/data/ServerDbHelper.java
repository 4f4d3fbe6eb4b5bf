/*
 * Opens the app's SQLite database through one shared helper, and creates table "server" the first
 * time the database file is made.
 */
package com.norvator.securevpn.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one database, holding table "server" (see ServerDbContract).
 */
public final class ServerDbHelper extends SQLiteOpenHelper {
  private static ServerDbHelper instance;

  private ServerDbHelper(Context context) {
    super(context, "servers.db", null, 1);
  }

  public static synchronized ServerDbHelper getInstance(Context context) {
    // The application context is kept instead of the caller's, so the shared helper does not hold
    // on to the screen that first asked for it.
    if (instance == null) instance = new ServerDbHelper(context.getApplicationContext());
    return instance;
  }

  /**
   * Runs only when the database file does not exist yet.
   */
  @Override
  public void onCreate(SQLiteDatabase db) {
    // Column order matches ServerDbContract.ALL_COLUMNS, and is_old and is_starred start at 0 when
    // an insert omits them.
    db.execSQL("CREATE TABLE server (_id INTEGER PRIMARY KEY AUTOINCREMENT, host_name TEXT,"
            + " ip_address TEXT, score INTEGER, ping TEXT, speed INTEGER, country_long TEXT,"
            + " country_short TEXT, vpn_sessions INTEGER, uptime INTEGER, total_users INTEGER,"
            + " total_traffic TEXT, log_type TEXT, operator_name TEXT, operator_message TEXT,"
            + " config_data TEXT, port INTEGER, protocol TEXT, is_old INTEGER DEFAULT 0,"
            + " is_starred INTEGER DEFAULT 0)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }
}
