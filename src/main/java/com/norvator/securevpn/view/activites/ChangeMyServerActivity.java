/*
 * Shows a list of VPN servers to pick from, filling it first from the local "server" table and,
 * when that table gives no rows or the user refreshes, from a text list downloaded over HTTP. A
 * download runs on OkHttp's background thread, parses each line into a Server, then posts back
 * through mainExecutor to update the adapter and rewrite the table in one transaction. The
 * activity instance is shared with the listener classes it creates, which reach its public fields
 * and call fetchServers or returnServer. A chosen server goes back to the caller as an activity
 * result.
 */
package com.norvator.securevpn.view.activites;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvator.securevpn.R;
import com.norvator.securevpn.data.Server;
import com.norvator.securevpn.data.ServerDbContract;
import com.norvator.securevpn.data.ServerDbHelper;
import com.norvator.securevpn.data.ServerManager;
import com.norvator.securevpn.databinding.ActivityChangeServerBinding;
import com.norvator.securevpn.utils.AppConstants;
import com.norvator.securevpn.utils.MainExecutor;
import com.norvator.securevpn.view.adapters.ServerAdapter;
import com.norvator.securevpn.view.listeners.BackClickListener;
import com.norvator.securevpn.view.listeners.InfoClickListener;
import com.norvator.securevpn.view.listeners.InterstitialListener;
import com.norvator.securevpn.view.listeners.RefreshClickListener;
import com.norvator.securevpn.view.listeners.RefreshListener;
import com.norvator.securevpn.view.listeners.ServerItemListener;
import com.facebook.ads.AudienceNetworkAds;
import app.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import parser.ServerParser;

/**
 * Fields are public so the listener classes given this activity can read and change them.
 */
public class ChangeMyServerActivity extends AppCompatActivity {

  public static final int DEFAULT_INDEX = 0;
  public ServerAdapter adapter;
  public OkHttpClient httpClient;
  public Request serverRequest;
  /**
   * Kept so onDestroy can cancel a download that is still running; each fetchServers call replaces
   * it.
   */
  public Call currentCall;
  /**
   * The same list object is handed to the adapter in onCreate, so rows added here before that are
   * what the list first shows.
   */
  public List<Server> servers = new ArrayList<>();
  public ActivityChangeServerBinding binding;
  public ServerDbHelper dbHelper;
  public ServerManager serverManager;
  /**
   * Only closed here: onDestroy dismisses it if it is showing.
   */
  public Dialog dialog;
  /**
   * Set to null in onCreate when ads are disabled.
   */
  public InterstitialAd interstitial;
  public Server selectedServer;
  public MainExecutor mainExecutor;


  /**
   * Builds one HTTP client per activity, and each fetchServers call reuses it; a download may wait
   * up to 20 seconds to connect or send and 40 seconds between reads before failing.
   */
  public ChangeMyServerActivity()
          throws
          KeyManagementException,
          KeyStoreException,
          NoSuchAlgorithmException
          ,
          NoSuchProviderException {
    
    OkHttpClient.Builder builder = new OkHttpClient.Builder();

    builder.connectTimeout(20, TimeUnit.SECONDS);
    builder.writeTimeout(20, TimeUnit.SECONDS);
    builder.readTimeout(40, TimeUnit.SECONDS);
    httpClient = builder.build();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    AudienceNetworkAds.initialize(this);
    mainExecutor = new MainExecutor();

    // The helper comes from getInstance, while a new database handle is opened and closed around
    // each read or write below.
    dbHelper = ServerDbHelper.getInstance(getApplicationContext());
    serverManager = new ServerManager(this);

    binding = ActivityChangeServerBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    // Load the servers stored in the local database
    SQLiteDatabase database = dbHelper.getWritableDatabase();
    List<Server> storedServers = new ArrayList<>();
    // Columns are read by position from ServerDbContract.ALL_COLUMNS, so reordering that array
    // shifts every getter below; position 0 is not read and position 19 supplies the starred flag.
    Cursor cursor = database.query("server", ServerDbContract.ALL_COLUMNS, null, null, null, null, null, null);
    if (cursor != null) {
      // The loop walks rows until the cursor passes the last one.
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        Server server = new Server();
        server.hostName = cursor.getString(1);
        server.ipAddress = cursor.getString(2);
        server.score = cursor.getInt(3);
        server.ping = cursor.getString(4);
        server.speed = cursor.getLong(5);
        server.countryLong = cursor.getString(6);
        server.countryShort = cursor.getString(7);
        server.vpnSessions = cursor.getLong(8);
        server.uptime = cursor.getLong(9);
        server.totalUsers = cursor.getLong(10);
        server.totalTraffic = cursor.getString(11);
        server.logType = cursor.getString(12);
        server.operatorName = cursor.getString(13);
        server.operatorMessage = cursor.getString(14);
        server.configData = cursor.getString(15);
        server.port = cursor.getInt(16);
        server.protocol = cursor.getString(17);
        server.isStarred = cursor.getInt(19) == 1;
        storedServers.add(server);
        cursor.moveToNext();
      }
      cursor.close();
    }
    database.close();
    // Rows are added before the adapter is built, so no change notice is needed for this first
    // fill.
    servers.addAll(storedServers);
    binding.swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark);

    binding.swipeRefresh.setOnRefreshListener(new RefreshListener(this));


    // Creating a new Serveradapter with servers data and a custom listener (ServerAdapterListener)
    adapter = new ServerAdapter(servers, adapterListener);

    DividerItemDecoration decoration = new DividerItemDecoration
            (this, DividerItemDecoration.VERTICAL);

    // Tells the RecyclerView that content changes do not change its own size.
    binding.recyclerview.setHasFixedSize(true);

    // Adapting the divider of recyclerview
    binding.recyclerview.addItemDecoration(decoration);

    binding.recyclerview.setLayoutManager(new LinearLayoutManager(binding.recyclerview.getContext()));


    binding.recyclerview.setAdapter(adapter);


    // The request is built once from AppConstants.SERVERS_URL and reused by every later fetch.
    if (serverRequest == null) {
      Log.d("hello", AppConstants.SERVERS_URL);
      Request.Builder builder = new Request.Builder();
      builder.url(AppConstants.SERVERS_URL);
      serverRequest = builder.build();
    }

    // Only an empty table triggers a download on start; otherwise the stored rows are shown until
    // the user refreshes.
    if (servers.isEmpty()) fetchServers();

    binding.changeServerInfoBtn.setOnClickListener(new InfoClickListener(this));


    binding.changeServerRefreshBtn.setOnClickListener(new RefreshClickListener(this));


    binding.serverBackButton.setOnClickListener(new BackClickListener(this));


// If ADS are not disabled, initialize them.
    // Display Banner ad.
    if (!AppConstants.ADS_DISABLED) {
      binding.changeServerAdBlock.setVisibility(View.VISIBLE);
      binding.changeServerBannerAdmob.setVisibility(View.VISIBLE);
      binding.changeServerBannerFacebook.setVisibility(View.VISIBLE);

      AdView bav = binding.changeServerBannerAdmob;
      // Only the AdMob banner is given a request here; the Facebook banner view is only made
      // visible.
      bav.loadAd(new AdRequest.Builder().build());
    } else binding.changeServerAdBlock.setVisibility(View.GONE);

    // The interstitial loads in the background, and its result goes to InterstitialListener, which
    // is given this activity.
    if (!AppConstants.ADS_DISABLED) {
      InterstitialAd.load(
              this,
              getResources().getString(R.string.admob_interstitial_id),
              new AdRequest.Builder().build(),
              new InterstitialListener(this));
    } else interstitial = null;

  }

  /**
   * Shows the refresh spinner and hides the list until the download ends; each outcome, success,
   * HTTP error or IO failure, posts work that brings both back.
   */
  public final void fetchServers() {

    binding.swipeRefresh.setRefreshing(true);
    binding.recyclerview.setVisibility(View.INVISIBLE);

    // The call is stored before enqueue so a teardown during the download can cancel it.
    currentCall = httpClient.newCall(serverRequest);
    currentCall.enqueue(
            new Callback() {
              @Override
              public void onFailure(Call call, IOException e) {
                // Runs on OkHttp's thread, so the view changes are handed to mainExecutor.
                Log.d("Jello", String.valueOf(e));

                mainExecutor.execute(new Runnable() {
                  @Override
                  public void run() {
                    binding.swipeRefresh.setRefreshing(false);
                    binding.recyclerview.setVisibility(View.VISIBLE);
                  }
                });
              }

              @Override
              public void onResponse(Call call, Response response) {
                Log.d("Jello", String.valueOf(response.isSuccessful()));
                // Non-2xx codes skip parsing and leave both the list and the table unchanged.
                if (response.isSuccessful()) {
                  final List<Server> result = new ArrayList<>();
                  
                  InputStream content = null;
                  BufferedReader reader = null;
                  try {
                   // Lines are read one by one; for example, of the lines "#head", "*end" and a
                   // server line, only the third goes to ServerParser.parse.
                   content = response.body().byteStream();
                    reader = new BufferedReader(new InputStreamReader(content));
                    String line;
                    // Lines starting with '*' or '#' are skipped
                    while ((line = reader.readLine()) != null)
                      if (!line.startsWith("*") && !line.startsWith("#")) result.add(ServerParser.parse((line)));
                  } catch (IOException e) {
                    // A cut-off list is handled as a failed fetch, so the stored rows stay.
                    onFailure(call, e);
                    // Returning here stops the partly read result from reaching the adapter or the
                    // table.
                    return;
                  } finally {
                    // Closing the reader and stream in finally releases the response body on both
                    // the success and the error path.
                    try {
                      if (reader != null) reader.close();
                      if (content != null) content.close();
                    } catch (IOException ignore) {
                    }
                  }

                  // The adapter update and the table rewrite both run through mainExecutor, after
                  // parsing has finished.
                  mainExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                      // The adapter gets the downloaded list only, so starred rows kept in the
                      // table are not shown until the table is read again.
                      adapter.setData(result);

                      SQLiteDatabase db = dbHelper.getWritableDatabase();

                      // The delete and all inserts commit together; if endTransaction runs without
                      // setTransactionSuccessful, they are rolled back and the old rows stay.
                      db.beginTransaction();

                      // Starred servers are kept, all others are replaced
                      db.delete(
                              "server",
                              "is_starred = 0",
                              null);

                      // Each parsed server becomes a new row; for example, a table of 3 rows with
                      // 1 starred, plus a download of 5, leaves 1 + 5 = 6 rows.
                      for (Server s : result) {
                        ContentValues values = new ContentValues();
                        values.put("host_name", s.hostName);
                        values.put("ip_address", s.ipAddress);
                        values.put("score", s.score);
                        values.put("ping", s.ping);
                        values.put("speed", s.speed);
                        values.put("country_long", s.countryLong);
                        values.put("country_short", s.countryShort);
                        values.put("vpn_sessions", s.vpnSessions);
                        values.put("uptime", s.uptime);
                        values.put("total_users", s.totalUsers);
                        values.put("total_traffic", s.totalTraffic);
                        values.put("log_type", s.logType);
                        values.put("operator_name", s.operatorName);
                        values.put("operator_message", s.operatorMessage);
                        values.put("config_data", s.configData);
                        values.put("port", s.port);
                        values.put("protocol", s.protocol);
                        // Rows from a download are written with is_old set to 0.
                        values.put("is_old", 0);
                        values.put("is_starred", s.isStarred ? 1 : 0);
                        db.insert("server", null, values);
                      }
                      // Marks the transaction to commit; the commit itself happens at
                      // endTransaction on the next line.
                      db.setTransactionSuccessful();

                      db.endTransaction();
                      db.close();

                      binding.swipeRefresh.setRefreshing(false);
                      binding.recyclerview.setVisibility(View.VISIBLE);
                    }
                  });
                } else {
                  // The body is not read on this path, so it is closed here to free the
                  // connection.
                  response.close();
                  mainExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                      binding.swipeRefresh.setRefreshing(false);
                      binding.recyclerview.setVisibility(View.VISIBLE);
                    }
                  });
                }
              }
            });
  }


  /**
   * Created as a field initializer, so it already exists when onCreate passes it to the adapter.
   */
  public final ServerAdapter.ServerAdapterListener adapterListener = new ServerItemListener(this);


  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancelling and clearing the call ends a download still running when the activity goes away.
    if (currentCall != null) {
      currentCall.cancel();
      currentCall = null;
    }
    if (dialog != null && dialog.isShowing()) dialog.dismiss();
    // Detaches the refresh listener, which holds this activity, from the layout.
    binding.swipeRefresh.setOnRefreshListener(null);
  }

  /**
   * Sends the picked server back under the key "serverextra" with RESULT_OK and closes the screen;
   * putExtra accepts the object only as Parcelable or Serializable.
   */
  public final void returnServer(Server server) {
    final Intent intent = new Intent();
    intent.putExtra("serverextra", server);
    setResult(RESULT_OK, intent);
    finish();
  }
}
