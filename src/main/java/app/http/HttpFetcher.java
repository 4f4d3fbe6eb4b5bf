/*
 * Performs one blocking HTTP call with OkHttp and wraps the result in an HttpResponse. The request
 * method first replaces arguments flagged in defaultsMask with defaults. It then parses the URL,
 * adds headers to the request and query parameters to the URL, and stores the given cookies in a
 * new CookieManager whose cookieJar the client uses. It builds a client with optional timeouts and
 * executes the call. Finally it either reads the whole body into bytes and UTF-8 text or leaves
 * the stream unread, and collects the response headers under lower-cased names.
 */
package app.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import cookies.CookieManager;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import response.HeaderMap;
import response.HttpResponse;

public final class HttpFetcher {

    public static volatile HttpFetcher instance;

    public static final Companion Companion = new Companion(null);

    // defaultsMask marks the arguments that were left at their default values
    public static HttpResponse request(HttpFetcher httpFetcher, String url, boolean streamOnly, int bufferSize, HashMap args, HashMap headers, HashMap cookies, String method, String body, Long timeoutSeconds, int defaultsMask) throws Exception {
        // Each mask bit swaps one argument for its default: 2 sets streamOnly to false, 4 sets the
        // buffer to 4096, 8/16/32 give empty args/headers/cookies, 64 gives GET, 128 gives no body
        // and 256 gives no timeout. For example, a mask of 66 reads the body and sends GET
        // whatever was passed. No bit covers url, so it must always be given.
        boolean skipBody = (defaultsMask & 2) != 0 ? false : streamOnly;
        int readBufferSize = (defaultsMask & 4) != 0 ? 4096 : bufferSize;
        Map<?, ?> argsMap = (defaultsMask & 8) != 0 ? new HashMap<>() : args;
        Map<?, ?> headersMap = (defaultsMask & 16) != 0 ? new HashMap<>() : headers;
        Map<?, ?> cookiesMap = (defaultsMask & 32) != 0 ? new HashMap<>() : cookies;
        Long timeout = (defaultsMask & 256) != 0 ? null : timeoutSeconds;
        String requestMethod = (defaultsMask & 64) != 0 ? "GET" : method;
        String requestBody = (defaultsMask & 128) != 0 ? null : body;
        // The null checks run after the defaults, so a null map is accepted only when its mask bit
        // is set.
        Objects.requireNonNull(httpFetcher);
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(argsMap, "args");
        Intrinsics.checkNotNullParameter(headersMap, "headers");
        Intrinsics.checkNotNullParameter(cookiesMap, "cookies");
        HttpUrl parsedUrl = null;
        IllegalArgumentException urlError = null;
        // HttpUrl.get throws IllegalArgumentException on a malformed URL; it is caught so it can
        // become the cause of the exception below.
        try {
            parsedUrl = HttpUrl.get(url);
        } catch (IllegalArgumentException e) {
            urlError = e;
        }
        // A URL the parser rejects surfaces here as this exception, with the parser's reason as
        // its cause.
        HttpUrl.Builder urlBuilder = parsedUrl != null ? parsedUrl.newBuilder() : null;
        if (urlBuilder == null) {
            throw new Exception("UrlBuilder returns null", urlError);
        }
        CookieManager cookieManager = new CookieManager();
        Request.Builder requestBuilder = new Request.Builder();
        // Keys are cast to String, so a map with non-String keys fails here with
        // ClassCastException; values go through toString.
        for (Map.Entry<?, ?> entry : headersMap.entrySet()) {
            String key = (String) entry.getKey();
            String value = entry.getValue().toString();
            requestBuilder.addHeader(key, value);
        }
        for (Map.Entry<?, ?> entry : argsMap.entrySet()) {
            String key = (String) entry.getKey();
            String value = entry.getValue().toString();
            urlBuilder.addQueryParameter(key, value);
        }
        String fullUrl = urlBuilder.build().toString();
        // fullUrl was already produced by the builder, so parsing it again should not fail
        // here; a null result would throw when a cookie is parsed for it.
        HttpUrl cookieUrl = HttpUrl.parse(fullUrl);
        // Each entry is parsed as "name=value" against the full URL, so the cookie's domain and
        // default path come from that URL.
        for (Map.Entry<?, ?> entry : cookiesMap.entrySet()) {
            String key = (String) entry.getKey();
            String value = entry.getValue().toString();
            String cookieString = key + "=" + value;
            Cookie cookie = Cookie.parse(cookieUrl, cookieString);
            String host = cookieUrl.host();
            // The per-host list is created on first use and stored back in the map.
            List<Cookie> hostCookies = cookieManager.cookiesByHost.get(host);
            if (hostCookies == null) {
                hostCookies = new ArrayList<>();
                cookieManager.cookiesByHost.put(host, hostCookies);
            }
            // replace a cookie with the same name and path
            Cookie existing = null;
            Iterator<Cookie> iterator = hostCookies.iterator();
            while (iterator.hasNext()) {
                Cookie candidate = iterator.next();
                // Name plus path identifies a cookie within a host, so an entry matching an
                // existing cookie replaces it rather than adding a duplicate.
                if ((candidate.name() + candidate.path()).equals(cookie.name() + cookie.path())) {
                    existing = candidate;
                    break;
                }
            }
            if (existing != null) {
                hostCookies.remove(existing);
            }
            hostCookies.add(cookie);
        }
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        CookieJar cookieJar = cookieManager.cookieJar;
        Intrinsics.checkNotNullExpressionValue(cookieJar, "cookieManager.cookieJar()");
        clientBuilder.cookieJar(cookieJar);
        // One value in seconds sets the connect, read and write timeouts; with null, OkHttp's own
        // defaults stay in effect.
        if (timeout != null) {
            long longValue = timeout.longValue();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            clientBuilder.connectTimeout(longValue, timeUnit);
            clientBuilder.readTimeout(timeout, timeUnit);
            clientBuilder.writeTimeout(timeout, timeUnit);
        }
        OkHttpClient client = clientBuilder.build();
        requestBuilder.url(fullUrl);
        // OkHttp rejects a body for GET and HEAD and requires one for methods such as POST, so
        // requestMethod and requestBody must agree or build() fails.
        requestBuilder.method(requestMethod, requestBody == null ? null : RequestBody.create(requestBody, null));
        Request request = requestBuilder.build();
        Response response = client.newCall(request).execute();
        ResponseBody responseBody = response.body();
        InputStream stream = responseBody == null ? null : responseBody.byteStream();
        HeaderMap responseHeaders = new HeaderMap();
        byte[] bytes = null;
        String text;
        // With skipBody the stream stays unread and goes to the caller through HttpResponse; text
        // and bytes stay null.
        if (!skipBody) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[readBufferSize];
            while (stream != null) {
                int read = stream.read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            bytes = byteArrayOutputStream.toByteArray();
            Intrinsics.checkNotNullExpressionValue(bytes, "byteBuffer.toByteArray()");
            // The body is always decoded as UTF-8, whatever charset the response declares.
            text = new String(bytes, Charsets.UTF_8);
        } else {
            text = null;
        }
        for (Pair<? extends String, ? extends String> header : response.headers()) {
            // Names are lower-cased with Locale.ROOT, so "Content-Type" becomes "content-type".
            // Repeated headers share one key, so HeaderMap.put decides what happens to earlier
            // values.
            responseHeaders.put(header.getFirst().toLowerCase(Locale.ROOT), header.getSecond());
        }
        // The URL is taken from response.request(), so after redirects it is the final URL rather
        // than the one passed in.
        return new HttpResponse(response.request().url().toString(), response.code(), response.message(), text, bytes, stream, responseHeaders, response.protocol().toString(), null, 256);
    }

    /**
     * Holds no state; its constructor ignores the marker argument.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
