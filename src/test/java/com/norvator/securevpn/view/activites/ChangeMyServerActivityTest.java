package com.norvator.securevpn.view.activites;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.TextView;

import com.norvator.securevpn.R;
import com.norvator.securevpn.data.Server;
import com.norvator.securevpn.data.ServerDbHelper;
import com.norvator.securevpn.view.listeners.RefreshListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;

import listserver.ListServer;
import okhttp3.Request;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChangeMyServerActivityTest {
  static ListServer list;

  @BeforeClass
  public static void startList() throws Exception {
    list = ListServer.start(Paths.get("stubs/listserver/servers.csv"));
    // Set once for the class, before any activity is built.
    System.setProperty("servers.url", list.url());
  }

  @AfterClass
  public static void stopList() {
    list.stop();
  }

  @Before
  public void freshDb() throws Exception {
    // Clears the helper's private static instance so nothing cached from an earlier test is
    // reused.
    Field f = ServerDbHelper.class.getDeclaredField("instance");
    f.setAccessible(true);
    f.set(null, null);
  }

  static ChangeMyServerActivity loaded(ChangeMyServerActivity a) throws InterruptedException {
    // Polls up to 250 × 20 ms, about 5 s, while the spinner runs; the extra idle afterwards
    // flushes anything posted as it stopped.
    for (int i = 0; i < 250 && a.binding.swipeRefresh.isRefreshing(); i++) {
      shadowOf(getMainLooper()).idle();
      Thread.sleep(20);
    }
    shadowOf(getMainLooper()).idle();
    assertFalse(a.binding.swipeRefresh.isRefreshing());
    assertEquals(View.VISIBLE, a.binding.recyclerview.getVisibility());
    return a;
  }

  static ChangeMyServerActivity start() {
    return Robolectric.buildActivity(ChangeMyServerActivity.class).setup().get();
  }

  @Test
  public void fetchesStoresShowsAndReturnsServer() throws Exception {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.findViewById(R.id.main_change_server).performClick();
    Intent open = shadowOf(main).getNextStartedActivity();
    ChangeMyServerActivity first = loaded(Robolectric.buildActivity(ChangeMyServerActivity.class, open).setup().get());
    // The sample list yields three rows.
    assertEquals(3, first.adapter.getItemCount());
    assertNotNull(first.interstitial);
    assertEquals(1, first.binding.changeServerBannerAdmob.getChildCount());
    first.binding.serverBackButton.performClick();
    assertTrue(first.isFinishing());

    ChangeMyServerActivity a = start();
    // A second start finds the rows already stored and makes no request: there is no current call,
    // yet three servers are loaded.
    assertNull(a.currentCall);
    assertEquals(3, a.servers.size());
    assertEquals(443, a.servers.get(1).port);

    a.binding.changeServerInfoBtn.performClick();
    assertTrue(a.dialog.isShowing());
    a.dialog.findViewById(R.id.server_info_close).performClick();
    assertFalse(a.dialog.isShowing());

    // Item views exist only after layout, so the list is laid out before clicking the second row.
    a.binding.recyclerview.layout(0, 0, 480, 800);
    a.binding.recyclerview.getChildAt(1).performClick();
    assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    Server s = (Server) shadowOf(a).getResultIntent().getSerializableExtra("serverextra");
    assertTrue(a.isFinishing());
    shadowOf(main).receiveResult(open, Activity.RESULT_OK, shadowOf(a).getResultIntent());
    // MainActivity shows the returned server as its long country name, a dash and 'vpn-seoul'.
    assertEquals(s.countryLong + " - vpn-seoul", ((TextView) main.findViewById(R.id.main_server)).getText().toString());
  }

  @Test
  public void refreshKeepsStarredRows() throws Exception {
    ContentValues v = new ContentValues();
    v.put("host_name", "starred");
    v.put("is_starred", 1);
    ServerDbHelper db = ServerDbHelper.getInstance(RuntimeEnvironment.getApplication());
    // A starred row is inserted straight into the table, so before any fetch the list shows just
    // that one.
    db.getWritableDatabase().insert("server", null, v);
    ChangeMyServerActivity a = start();
    assertEquals(1, a.servers.size());

    a.binding.changeServerRefreshBtn.performClick();
    loaded(a);
    // The swipe listener is read from SwipeRefreshLayout's private mListener and called directly
    // to trigger a swipe refresh without a gesture, after the button's refresh has run.
    Field f = a.binding.swipeRefresh.getClass().getDeclaredField("mListener");
    f.setAccessible(true);
    ((RefreshListener) f.get(a.binding.swipeRefresh)).onRefresh();
    loaded(a);
    assertEquals(3, a.servers.size());
    // Two refreshes leave four rows: three fetched ones plus the starred one, which stays the only
    // starred row.
    assertEquals(4, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "server"));
    assertEquals(1, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "server", "is_starred = 1"));
  }

  // Answers one request with the first server line of a list said to be longer, then hangs up.
  static String cutOffList() throws IOException {
    // Backlog 1 on a free port; try-with-resources closes the single accepted connection and the
    // socket once the reply is written.
    final ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
    new Thread(new Runnable() {
      @Override
      public void run() {
        try (ServerSocket s = socket; Socket c = s.accept()) {
          BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream()));
          // Reads the request headers up to the blank line that ends them before replying.
          while (!in.readLine().isEmpty()) {
          }
          // Content-Length promises 9999 bytes but only one line, the csv's third, is sent, so the
          // client sees the body end early.
          c.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: 9999\r\n\r\n"
                  + Files.readAllLines(Paths.get("stubs/listserver/servers.csv")).get(2) + "\n").getBytes());
        } catch (IOException ignored) {
        }
      }
    }).start();
    return "http://127.0.0.1:" + socket.getLocalPort() + "/";
  }

  @Test
  public void failedFetchShowsListAndStopsSpinner() throws Exception {
    // A list server pointed at a missing file; the second one is stopped at once so its URL hits a
    // closed port.
    ListServer broken = ListServer.start(Paths.get("no-such-list.csv"));
    ListServer gone = ListServer.start(Paths.get("no-such-list.csv"));
    String goneUrl = gone.url();
    gone.stop();
    for (String url : new String[] {broken.url(), goneUrl, cutOffList()}) {
      ActivityController<ChangeMyServerActivity> c = Robolectric.buildActivity(ChangeMyServerActivity.class);
      // Assigned before setup runs the activity's lifecycle, so it is already in place when
      // loading starts.
      c.get().serverRequest = new Request.Builder().url(url).build();
      ChangeMyServerActivity a = loaded(c.setup().get());
      // A request was made each time, yet nothing was shown or stored, not even the line the
      // cut-off reply delivered.
      assertNotNull(a.currentCall);
      assertEquals(0, a.servers.size());
      assertEquals(0, DatabaseUtils.queryNumEntries(a.dbHelper.getReadableDatabase(), "server"));
    }
    broken.stop();
  }
}
