/*
 * Robolectric tests of the ads API. They cover when AdRequest.Builder drops its test device for
 * live-ad extras, that AdLoader.Builder keeps its unit and rejects a null context, and the JSON
 * forms of AdError and ResponseInfo.
 */
package app.ads;

import static org.junit.Assert.*;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import internal.AdResponseInfo;
import internal.InternalAdRequest;

@RunWith(RobolectricTestRunner.class)
public class AdsApiTest {
    /**
     * The test device id the builder adds by default.
     */
    private static final String DEVICE = "B3EEABB8EE11C2BE770B684D95219ECB";

    @Test
    public void builderDropsTestDeviceOnlyForAdMobLiveAds() {
        Bundle live = new Bundle();
        live.putBoolean("_emulatorLiveAds", true);
        Bundle off = new Bundle();
        // Live-ad extras keyed by a class other than AdMobAdapter keep the device.
        assertTrue(new AdRequest.Builder().addNetworkExtras(String.class, live)
                .build().internalRequest.testDevices.contains(DEVICE));
        AdRequest.Builder builder = new AdRequest.Builder().addNetworkExtras(AdMobAdapter.class, off);
        assertTrue(builder.build().internalRequest.testDevices.contains(DEVICE));
        // Only AdMobAdapter extras carrying _emulatorLiveAds true drop the device. The same
        // builder is reused, so this call follows the earlier bundle that lacked the flag.
        InternalAdRequest request = builder.addNetworkExtras(AdMobAdapter.class, live).build().internalRequest;
        assertFalse(request.testDevices.contains(DEVICE));
        // One entry remains, so extras added again for the same adapter class replace the earlier
        // bundle.
        assertEquals(1, request.networkExtras.size());
        assertSame(live, request.networkExtras.getBundle(AdMobAdapter.class.getName()));
    }

    @Test
    public void loaderBuilderBuildsForUnitAndRejectsNullContext() {
        assertEquals("unit-1", new AdLoader.Builder(RuntimeEnvironment.getApplication(), "unit-1").adLoader.adUnitId);
        try {
            new AdLoader.Builder(null, "unit-1");
            fail();
        } catch (NullPointerException e) {
            assertEquals("context cannot be null", e.getMessage());
        }
    }

    @Test
    public void errorAndResponseInfoPrintJson() throws Exception {
        AdError plain = new AdError(1, "m", "d");
        // toString pretty-prints the JSON with a two-space indent and writes a missing cause as
        // the string "null".
        assertEquals("{\n  \"Code\": 1,\n  \"Message\": \"m\",\n  \"Domain\": \"d\",\n  \"Cause\": \"null\"\n}",
                plain.toString());
        AdError nested = new AdError(3, "top", "x", new AdError(2, "mid", "y", plain));
        assertEquals("{\"Adapter\":\"A\",\"Latency\":5,\"Credentials\":{},\"Ad Error\":\"null\"}",
                new ResponseInfo(new AdResponseInfo(null, "A", 5, Collections.emptyMap())).toJson().toString());
        // nested wraps mid, which wraps plain, yet the expected JSON ends at mid with Cause
        // "null", so toAdErrorData keeps only one cause level.
        ResponseInfo info = new ResponseInfo(new AdResponseInfo(nested.toAdErrorData(), "A", 5,
                Collections.singletonMap("k", "v")));
        assertEquals("{\"Adapter\":\"A\",\"Latency\":5,\"Credentials\":{\"k\":\"v\"},\"Ad Error\":{\"Code\":3,"
                + "\"Message\":\"top\",\"Domain\":\"x\",\"Cause\":{\"Code\":2,\"Message\":\"mid\",\"Domain\":\"y\","
                + "\"Cause\":\"null\"}}}", info.toJson().toString());
        assertEquals(info.toJson().toString(2), info.toString());
    }
}
