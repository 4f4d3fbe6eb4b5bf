// Plain stand-in for the ads SDK's interstitial load callback.
package com.google.android.gms.ads.interstitial;

/**
 * Unlike the ads SDK's callback, this has no onAdFailedToLoad.
 */
public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }
}
