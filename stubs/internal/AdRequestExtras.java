// Stand-in for the ads SDK's request configuration that AdRequest.Builder fills.
package internal;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public final class AdRequestExtras {
    public final Set<String> testDevices = new HashSet<>();
    public final Bundle networkExtras = new Bundle();
}
