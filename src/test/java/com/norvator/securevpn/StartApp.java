/*
 * Walks the user path through real screens and prints the text of every visible TextView on each
 * one as an indented tree, two spaces per level. It asserts nothing and fails only if a step
 * throws. That makes it a runnable smoke check of start-up, list loading and server choice.
 */
package com.norvator.securevpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvator.securevpn.view.activites.ChangeMyServerActivity;
import com.norvator.securevpn.view.activites.MainActivity;

import java.nio.file.Paths;

import listserver.ListServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric (mvn -B test -Dtest=StartApp): the list server stand-in serves
 * the sample list on a loopback port, the launcher opens, the server list is opened and its first
 * server picked; each screen's text is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

  @Test
  public void start() throws Exception {
    ListServer server = ListServer.start(Paths.get("stubs/listserver/servers.csv"));
    // Set before any activity is built, so start-up code that reads servers.url sees the stub's
    // address.
    System.setProperty("servers.url", server.url());
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    print("Launcher", main);
    main.findViewById(R.id.main_change_server).performClick();
    Intent open = shadowOf(main).getNextStartedActivity();
    ChangeMyServerActivity list = Robolectric.buildActivity(ChangeMyServerActivity.class, open).setup().get();
    // Waits up to 250 × 20 ms, about 5 s, for the list's refresh to stop, idling the main looper
    // so results posted from other threads are applied.
    for (int i = 0; i < 250 && list.binding.swipeRefresh.isRefreshing(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // RecyclerView creates item views only during layout, so without this there is no child 0 to
    // click or print.
    list.binding.recyclerview.layout(0, 0, 480, 800);
    print("Server list", list);
    list.binding.recyclerview.getChildAt(0).performClick();
    // Hands the list's result back to main, as Android would on return.
    shadowOf(main).receiveResult(open, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    print("Launcher after picking the first server", main);
    server.stop();
  }

  private static void print(String title, Activity activity) {
    System.out.println("== " + title);
    print(activity.getWindow().getDecorView(), "");
  }

  private static void print(View view, String indent) {
    // A hidden view is skipped together with all its children.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println(indent + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i), indent + "  ");
      }
    }
  }
}
