package com.norvator.securevpn.view.listeners;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.norvator.securevpn.view.activites.ChangeMyServerActivity;

/**
 * Keeps the loaded interstitial on the server list, which shows it when a server is tapped.
 */
public final class InterstitialListener extends InterstitialAdLoadCallback {
  private final ChangeMyServerActivity activity;

  public InterstitialListener(ChangeMyServerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdLoaded(InterstitialAd interstitialAd) {
    // A tap before this runs finds no newly loaded ad, so no ad is shown for it.
    activity.interstitial = interstitialAd;
  }
}
