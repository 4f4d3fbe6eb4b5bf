// Stand-in for the ads SDK's built request: a copy of what the builder set.
package internal;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public final class InternalAdRequest {
    public final Set<String> testDevices;
    public final Bundle networkExtras;

    public InternalAdRequest(AdRequestExtras extras) {
        this.testDevices = new HashSet<>(extras.testDevices);
        this.networkExtras = new Bundle(extras.networkExtras);
    }
}
