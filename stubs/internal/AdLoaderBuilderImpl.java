// Plain stand-in for the ads SDK's loader builder: create gives a loader proxy for the ad unit,
// without reaching any ad service.
package internal;

import android.content.Context;

public final class AdLoaderBuilderImpl {
    private final String adUnitId;

    public AdLoaderBuilderImpl(AdServiceProvider provider, Context context, String adUnitId, AdLoaderEvents events) {
        this.adUnitId = adUnitId;
    }

    public IAdLoaderProxy create(Context context, boolean unused) {
        return new IAdLoaderProxy(adUnitId);
    }
}
