/*
 * Inflates layout activity_change_server and looks up its named views once, so the server list
 * screen reaches them through fields. The constructor is private, so inflate is the only way to
 * get an instance.
 */
package com.norvator.securevpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.norvator.securevpn.R;

/**
 * The views of layout activity_change_server, as view binding would generate it.
 */
public final class ActivityChangeServerBinding {
  private final LinearLayout rootView;
  public final LinearLayout changeServerAdBlock;
  public final AdView changeServerBannerAdmob;
  public final FrameLayout changeServerBannerFacebook;
  public final Button changeServerInfoBtn;
  public final Button changeServerRefreshBtn;
  public final RecyclerView recyclerview;
  public final Button serverBackButton;
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Each field is found by id under the root, and an id missing from the layout leaves its field
   * null.
   */
  private ActivityChangeServerBinding(LinearLayout rootView) {
    this.rootView = rootView;
    changeServerAdBlock = rootView.findViewById(R.id.change_server_ad_block);
    changeServerBannerAdmob = rootView.findViewById(R.id.change_server_banner_admob);
    changeServerBannerFacebook = rootView.findViewById(R.id.change_server_banner_facebook);
    changeServerInfoBtn = rootView.findViewById(R.id.change_server_info_btn);
    changeServerRefreshBtn = rootView.findViewById(R.id.change_server_refresh_btn);
    recyclerview = rootView.findViewById(R.id.recyclerview);
    serverBackButton = rootView.findViewById(R.id.server_back_button);
    swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityChangeServerBinding inflate(LayoutInflater inflater) {
    // No parent is passed and nothing is attached, so the caller must set the returned root as its
    // content. The cast below needs the layout's root element to be a LinearLayout; any other root
    // throws a ClassCastException.
    View root = inflater.inflate(R.layout.activity_change_server, null, false);
    return new ActivityChangeServerBinding((LinearLayout) root);
  }
}
