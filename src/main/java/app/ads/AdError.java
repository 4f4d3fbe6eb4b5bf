/*
 * Holds an ad error as a code, message, domain and optional cause. It can turn the error into an
 * internal AdErrorData record, or into a JSON object whose toString output is indented by two
 * spaces.
 */
package app.ads;

import androidx.annotation.RecentlyNonNull;

import org.json.JSONException;
import org.json.JSONObject;

import internal.AdErrorData;

public class AdError {
    public final int code;
    public final String message;
    public final String domain;
    /**
     * Next error in the chain, or null when this error is the root; only the four-argument
     * constructor sets it.
     */
    public final AdError cause;

    public AdError(int code, @RecentlyNonNull String message, @RecentlyNonNull String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = null;
    }

    public AdError(int code, @RecentlyNonNull String message, @RecentlyNonNull String domain, AdError adError) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = adError;
    }

    /**
     * Copies one level of cause only: the cause's own cause is not carried over, and the last
     * AdErrorData argument is always null here.
     */
    public final AdErrorData toAdErrorData() {
        AdErrorData adErrorData;
        AdError cause = this.cause;
        if (cause == null) {
            adErrorData = null;
        } else {
            adErrorData = new AdErrorData(cause.code, cause.message, cause.domain, null, null);
        }
        return new AdErrorData(this.code, this.message, this.domain, adErrorData, null);
    }

    @RecentlyNonNull
    public JSONObject toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("Code", this.code);
        jSONObject.put("Message", this.message);
        jSONObject.put("Domain", this.domain);
        AdError cause = this.cause;
        // A missing cause is written as the string "null", not as JSON null, so readers see a text
        // value under Cause.
        Object causeJson = "null";
        if (cause != null) {
            // Recurses down the whole chain, so a chain of three errors gives objects nested three
            // deep.
            causeJson = cause.toJson();
        }
        jSONObject.put("Cause", causeJson);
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
