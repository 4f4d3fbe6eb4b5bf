/*
 * Launcher screen whose button opens the server list for a result, then writes the chosen server
 * into the main_server text.
 */
package com.norvator.securevpn.view.activites;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norvator.securevpn.R;
import com.norvator.securevpn.data.Server;

/**
 * The launcher: shows the drawer menu and opens the server list, showing the server it returns.
 */
public class MainActivity extends AppCompatActivity {

  /**
   * Ties the result that arrives in onActivityResult to the server list launch.
   */
  public static final int SERVER_REQUEST = 1;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    findViewById(R.id.main_change_server).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        startActivityForResult(new Intent(MainActivity.this, ChangeMyServerActivity.class), SERVER_REQUEST);
      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only an OK result of this request that carries an intent is read; any other result leaves
    // the text as it was.
    if (requestCode == SERVER_REQUEST && resultCode == RESULT_OK && data != null) {
      // The server arrives as a Serializable extra under key serverextra and is shown as "country
      // - host", e.g. "Japan - vpn123".
      Server server = (Server) data.getSerializableExtra("serverextra");
      ((TextView) findViewById(R.id.main_server)).setText(server.countryLong + " - " + server.hostName);
    }
  }
}
