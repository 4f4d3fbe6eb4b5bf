// Stands in for okhttp's OkHttpClient (obfuscated x8.u) with its Builder (a_2); builds an
// okhttp3.OkHttpClient with the cookie jar and the connect, read and write timeouts.
package x8;

import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

public final class u_2 {

    public final l_2 v = new l_2();
    public final OkHttpClient client;

    public u_2(a_2 builder) {
        client = new OkHttpClient.Builder()
                .cookieJar(builder.j == null ? CookieJar.NO_COOKIES : builder.j)
                .connectTimeout(builder.r, TimeUnit.MILLISECONDS)
                .readTimeout(builder.s, TimeUnit.MILLISECONDS)
                .writeTimeout(builder.t, TimeUnit.MILLISECONDS)
                .build();
    }

    public static final class a_2 {
        public k_2 j;
        // connect, read and write timeouts in milliseconds (okhttp's defaults)
        public int r = 10_000;
        public int s = 10_000;
        public int t = 10_000;
    }
}
