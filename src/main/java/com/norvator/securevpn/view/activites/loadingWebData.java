package com.norvator.securevpn.view.activites;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.norvator.securevpn.R;

/**
 * Web page screen: titled with the "activityName" extra, it shows the "webLink" page.
 */
public class loadingWebData extends AppCompatActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_web_data);
    // Both extras are set by open(). The keys there must match these.
    setTitle(getIntent().getStringExtra("activityName"));
    WebView webView = findViewById(R.id.web_data_view);
    webView.loadUrl(getIntent().getStringExtra("webLink"));
  }

  /** Opens this screen on link, titled title. */
  public static void open(Activity activity, String title, String link) {
    Intent intent = new Intent(activity, loadingWebData.class);
    intent.putExtra("activityName", title);
    intent.putExtra("webLink", link);
    activity.startActivity(intent);
  }
}
