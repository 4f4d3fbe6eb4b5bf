// Plain stand-in for the ads SDK's AdMob banner view (see ads.BaseAdView).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

import ads.BaseAdView;

public final class AdView extends BaseAdView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
