package app.ads;

/**
 * An ad that has finished loading, as AdEventListener.onAdLoaded receives it.
 */
public interface LoadedAd {
}
