package app.http;

import b9.e_2;

import f9.h_2;

import g2.p_2;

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

import okhttp3.RequestBody;

import p4.sl;

import response.HeaderMap;
import response.HttpResponse;

import t7.c_2;

import x8.j_2;
import x8.k_2;
import x8.l_2;
import x8.r_2;
import x8.s_2;
import x8.u_2;
import x8.w_2;
import x8.x_2;
import x8.y_2;

import y8.f_2;

public final class HttpFetcher {

    public static volatile HttpFetcher instance;

    public static final Companion Companion = new Companion(null);

    // defaultsMask marks the arguments that were left at their default values
    public static HttpResponse request(HttpFetcher httpFetcher, String url, boolean streamOnly, int bufferSize, HashMap args, HashMap headers, HashMap cookies, String method, String body, Long timeoutSeconds, int defaultsMask) throws Exception {
        // Each bit of defaultsMask stands for one argument; a set bit replaces the passed value
        // with its default, for example a mask of 6 gives skipBody false and a 4096-byte read
        // buffer.
        boolean skipBody = (defaultsMask & 2) != 0 ? false : streamOnly;
        int readBufferSize = (defaultsMask & 4) != 0 ? 4096 : bufferSize;
        Map<?, ?> argsMap = (defaultsMask & 8) != 0 ? new HashMap<>() : args;
        Map<?, ?> headersMap = (defaultsMask & 16) != 0 ? new HashMap<>() : headers;
        Map<?, ?> cookiesMap = (defaultsMask & 32) != 0 ? new HashMap<>() : cookies;
        // Bit 256 leaves timeout null, so the client builder keeps its own timeouts.
        Long timeout = (defaultsMask & 256) != 0 ? null : timeoutSeconds;
        String requestMethod = (defaultsMask & 64) != 0 ? "GET" : method;
        String requestBody = (defaultsMask & 128) != 0 ? null : body;
        Objects.requireNonNull(httpFetcher);
        sl.h(url, "url");
        sl.h(argsMap, "args");
        sl.h(headersMap, "headers");
        sl.h(cookiesMap, "cookies");
        s_2 parsedUrl = null;
        IllegalArgumentException urlError = null;
        try {
            s_2.a_2 parser = new s_2.a_2();
            parser.d(null, url);
            parsedUrl = parser.a();
        } catch (IllegalArgumentException e) {
            urlError = e;
        }
        // A URL the parser rejects surfaces here as this exception, with the parser's reason as
        // its cause.
        s_2.a_2 urlBuilder = parsedUrl != null ? parsedUrl.f() : null;
        if (urlBuilder == null) {
            throw new Exception("UrlBuilder returns null", urlError);
        }
        m9.a_2 cookieManager = new m9.a_2();
        w_2.a_2 requestBuilder = new w_2.a_2();
        for (Map.Entry<?, ?> entry : headersMap.entrySet()) {
            String key = (String) entry.getKey();
            String value = entry.getValue().toString();
            sl.h(key, "name");
            sl.h(value, "value");
            r_2.a_2 headerBuilder = requestBuilder.c;
            Objects.requireNonNull(headerBuilder);
            p_2.k(key);
            p_2.l(value, key);
            p_2.b(headerBuilder, key, value);
        }
        for (Map.Entry<?, ?> entry : argsMap.entrySet()) {
            String key = (String) entry.getKey();
            String value = entry.getValue().toString();
            sl.h(key, "name");
            if (urlBuilder.g == null) {
                urlBuilder.g = new ArrayList<>();
            }
            List<String> queryParts = urlBuilder.g;
            sl.f(queryParts);
            s_2.b_2 urlCompanion = s_2.k;
            // Each query name and value is percent-encoded against the same reserved-character
            // set, so keys and values may hold spaces or symbols.
            queryParts.add(s_2.b_2.a(urlCompanion, key, 0, 0, " !\"#$&'(),/:;<=>?@[]\\^`{|}~", false, false, true, false, null, 219));
            List<String> queryValues = urlBuilder.g;
            sl.f(queryValues);
            queryValues.add(value == null ? null : s_2.b_2.a(urlCompanion, value, 0, 0, " !\"#$&'(),/:;<=>?@[]\\^`{|}~", false, false, true, false, null, 219));
        }
        // The URL is built only after all query arguments are appended, so cookies are scoped to
        // the final URL including its query.
        String fullUrl = urlBuilder.a().i;
        for (Map.Entry<?, ?> entry : cookiesMap.entrySet()) {
            String key = (String) entry.getKey();
            String value = entry.getValue().toString();
            sl.h(fullUrl, "<this>");
            s_2 cookieOrigin = null;
            try {
                s_2.a_2 parser = new s_2.a_2();
                parser.d(null, fullUrl);
                cookieOrigin = parser.a();
            } catch (IllegalArgumentException ignored) {
            }
            String cookieString = e.b_2.a(key, "=", value);
            j_2.a_2 cookieCompanion = j_2.j;
            j_2 cookie = j_2.a_2.b(cookieOrigin, cookieString);
            s_2 cookieUrl = null;
            try {
                s_2.a_2 parser = new s_2.a_2();
                parser.d(null, fullUrl);
                cookieUrl = parser.a();
            } catch (IllegalArgumentException ignored) {
            }
            // fullUrl was already produced by the builder, so parsing it again should not fail
            // here; a null result would throw on this line.
            String host = cookieUrl.d;
            List<j_2> hostCookies = cookieManager.b.get(host);
            if (hostCookies == null) {
                hostCookies = new ArrayList<>();
                cookieManager.b.put(host, hostCookies);
            }
            // replace a cookie with the same name and path
            j_2 existing = null;
            Iterator<j_2> iterator = hostCookies.iterator();
            while (iterator.hasNext()) {
                j_2 candidate = iterator.next();
                if ((candidate.a + candidate.e_4).equals(cookie.a + cookie.e_4)) {
                    existing = candidate;
                    break;
                }
            }
            if (existing != null) {
                hostCookies.remove(existing);
            }
            hostCookies.add(cookie);
        }
        u_2.a_2 clientBuilder = new u_2.a_2();
        k_2 cookieJar = cookieManager.c;
        sl.g(cookieJar, "cookieManager.cookieJar()");
        clientBuilder.j = cookieJar;
        if (timeout != null) {
            long longValue = timeout.longValue();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            sl.h(timeUnit, "unit");
            // The same number of seconds is applied to all three timeout fields of the client.
            clientBuilder.r = f_2.b("timeout", longValue, timeUnit);
            clientBuilder.s = f_2.b("timeout", timeout, timeUnit);
            clientBuilder.t = f_2.b("timeout", timeout, timeUnit);
        }
        u_2 client = new u_2(clientBuilder);
        requestBuilder.d(urlBuilder.a().i);
        requestBuilder.c(requestMethod, requestBody == null ? null : RequestBody.create(requestBody, null));
        w_2 request = requestBuilder.a();
        e_2 call = new e_2(client, request, false);
        // The call may run only once; the flag is flipped atomically so a second execute fails.
        if (!call.B.compareAndSet(false, true)) {
            throw new IllegalStateException("Already Executed".toString());
        }
        call.A.h();
        h_2.a_2 platformCompanion = h_2.a;
        call.C = h_2.b.g("response.body().close()");
        Objects.requireNonNull(call.z);
        x_2 response;
        try {
            l_2 dispatcher = call.v.v;
            // The call is registered with the dispatcher before it runs and removed in the finally
            // block, even when the call throws.
            synchronized (dispatcher) {
                dispatcher.d.add(call);
            }
            response = call.f();
        } finally {
            l_2 dispatcher = call.v.v;
            Objects.requireNonNull(dispatcher);
            dispatcher.a(dispatcher.d, call);
        }
        y_2 responseBody = response.B;
        // The stream is handed to HttpResponse; when skipBody is set it is left unread and open
        // for the caller.
        InputStream stream = responseBody == null ? null : responseBody.l().M();
        HeaderMap responseHeaders = new HeaderMap();
        byte[] bytes = null;
        String text;
        if (!skipBody) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[readBufferSize];
            // A null stream skips the loop and yields an empty byte array and empty text rather
            // than null.
            while (stream != null) {
                int read = stream.read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            bytes = byteArrayOutputStream.toByteArray();
            sl.g(bytes, "byteBuffer.toByteArray()");
            text = new String(bytes, l8.a_2.a);
        } else {
            text = null;
        }
        for (c_2<String, String> header : response.A) {
            // Header names are lowercased with Locale.ROOT so lookups do not depend on the device
            // locale; a repeated header keeps only its last value.
            responseHeaders.put(header.v.toLowerCase(Locale.ROOT), header.w);
        }
        return new HttpResponse(response.J, response.y, response.x, text, bytes, stream, responseHeaders, response.I, null, 256);
    }

    public static final class Companion {
        public Companion(androidx.databinding.a_2 marker) {
        }
    }
}
