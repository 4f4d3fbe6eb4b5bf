// Plain stand-in for the ads SDK's response data that app.ads.ResponseInfo reads.
package internal;

import java.util.Map;

public final class AdResponseInfo {
    public final AdErrorData error;
    public final String adapter;
    public final long latency;
    public final Map<String, ?> credentials;

    public AdResponseInfo(AdErrorData error, String adapter, long latency, Map<String, ?> credentials) {
        this.error = error;
        this.adapter = adapter;
        this.latency = latency;
        this.credentials = credentials;
    }
}
