/*
 * Callback base for ad lifecycle events; subclasses must handle every event except impressions,
 * which default to doing nothing.
 */
package app.ads;

import androidx.annotation.RecentlyNonNull;

public abstract class AdEventListener {
    public abstract void onAdClosed();

    public abstract void onAdFailedToLoad();

    public abstract void onAdOpened();

    public abstract void onAdClicked();

    public abstract void onAdLoaded(@RecentlyNonNull LoadedAd loadedAd);

    public void onAdImpression() {
    }
}
