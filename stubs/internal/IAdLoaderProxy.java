// Plain stand-in for the ads SDK's remote ad loader interface: holds the ad unit it was built for.
package internal;

public final class IAdLoaderProxy {
    public final String adUnitId;

    public IAdLoaderProxy(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
