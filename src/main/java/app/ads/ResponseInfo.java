/*
 * Wraps an internal ad response and renders its adapter, latency, credentials and any error as
 * JSON; toString gives the indented text form.
 */
package app.ads;

import androidx.annotation.RecentlyNonNull;

import org.json.JSONException;
import org.json.JSONObject;

import internal.AdErrorData;
import internal.AdResponseInfo;

public final class ResponseInfo {
    public final AdResponseInfo response;
    public final AdError error;

    public ResponseInfo(AdResponseInfo adResponseInfo) {
        this.response = adResponseInfo;
        AdErrorData adErrorData = this.response.error;
        // The error is converted once, here; a null response argument already fails on the line
        // above with NullPointerException.
        this.error = adErrorData == null ? null : adErrorData.toAdError();
    }

    @RecentlyNonNull
    public final JSONObject toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("Adapter", this.response.adapter);
        jSONObject.put("Latency", this.response.latency);
        JSONObject credentials = new JSONObject();
        // Copies each credential entry into a fresh object, so the output holds plain key-value
        // pairs under Credentials.
        for (String key : this.response.credentials.keySet()) {
            credentials.put(key, this.response.credentials.get(key));
        }
        jSONObject.put("Credentials", credentials);
        // As in AdError, a missing error is written as the string "null".
        Object errorJson = "null";
        if (this.error != null) {
            errorJson = this.error.toJson();
        }
        jSONObject.put("Ad Error", errorJson);
        return jSONObject;
    }

    @RecentlyNonNull
    public String toString() {
        try {
            return toJson().toString(2);
        } catch (JSONException unused) {
            return "Error forming toString output.";
        }
    }
}
