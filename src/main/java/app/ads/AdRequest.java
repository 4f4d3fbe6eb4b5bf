/*
 * The Builder collects per-adapter extras bundles and a test-device set into one config, and build
 * wraps that config in an InternalAdRequest.
 */
package app.ads;

import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import com.google.ads.mediation.admob.AdMobAdapter;

import internal.AdRequestExtras;
import internal.InternalAdRequest;

public class AdRequest {

    public final InternalAdRequest internalRequest;

    public static class Builder {

        public final AdRequestExtras requestConfig = new AdRequestExtras();

        public Builder() {
            // Every new builder starts with this fixed test-device entry already present.
            requestConfig.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        }

        @RecentlyNonNull
        public Builder addNetworkExtras(
                @RecentlyNonNull Class<?> cls,
                @RecentlyNonNull Bundle extras) {
            // Bundles are keyed by the class's full name, so a second call for the same class
            // replaces the earlier bundle.
            requestConfig.networkExtras.putBundle(
                    cls.getName(), extras);
            // The default test device is removed only for the AdMob adapter with a true
            // _emulatorLiveAds flag; a missing flag reads as false.
            if (cls.equals(AdMobAdapter.class) &&
                    extras.getBoolean("_emulatorLiveAds")) {
                requestConfig.testDevices.remove(
                        "B3EEABB8EE11C2BE770B684D95219ECB");
            }
            return this;
        }

        @RecentlyNonNull
        public AdRequest build() {
            return new AdRequest(this);
        }
    }

    public AdRequest(@RecentlyNonNull Builder builder) {
        this.internalRequest = new InternalAdRequest(builder.requestConfig);
    }
}
