// Plain stand-in for the AdMob mediation adapter: only its class is used, as the key of its
// network extras bundle.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
