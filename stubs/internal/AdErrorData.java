// Plain stand-in for the ads SDK's parcelable error data, the form AdError.toAdErrorData gives.
package internal;

import app.ads.AdError;

public final class AdErrorData {
    public final int code;
    public final String message;
    public final String domain;
    public final AdErrorData cause;

    /** The fifth argument is always null in the callers and is not kept. */
    public AdErrorData(int code, String message, String domain, AdErrorData cause, Object unused) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }

    /** Mirror of AdError.toAdErrorData: keeps one level of cause. */
    public AdError toAdError() {
        AdError causeError = cause == null ? null : new AdError(cause.code, cause.message, cause.domain);
        return new AdError(code, message, domain, causeError);
    }
}
