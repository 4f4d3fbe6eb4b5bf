// Plain stand-in for the Audience Network SDK's start-up call: there is no network to set up.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
