/*
 * Holds one HTTP response in final fields: URL, status, message, body as text, bytes or stream,
 * headers, protocol and an extra value, each stored as it is passed in.
 */
package response;

import java.io.InputStream;

public final class HttpResponse {

    public final String url;
    public final int statusCode;
    public final String message;
    public final String text;
    public final byte[] content;
    public final InputStream stream;
    public final HeaderMap headers;
    public final String protocol;
    public final Object extra;

    // A set bit 256 of defaultsMask leaves the ninth value, extra, at its default, null.
    public HttpResponse(String url, int statusCode, String message, String text, byte[] content, InputStream stream, HeaderMap headers, String protocol, Object extra, int defaultsMask) {
        this.url = url;
        this.statusCode = statusCode;
        this.message = message;
        this.text = text;
        this.content = content;
        this.stream = stream;
        this.headers = headers;
        this.protocol = protocol;
        // No other bit of defaultsMask has an effect. A mask of 257 still drops extra, while a
        // mask of 1 keeps it.
        this.extra = (defaultsMask & 256) != 0 ? null : extra;
    }
}
