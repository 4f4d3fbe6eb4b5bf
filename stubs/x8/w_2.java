// Stands in for okhttp's Request (obfuscated x8.w) with its Builder (a_2); builds an okhttp3.Request.
package x8;

import okhttp3.Request;
import okhttp3.RequestBody;

public final class w_2 {

    public final Request request;

    w_2(Request request) {
        this.request = request;
    }

    public static final class a_2 {
        private final Request.Builder builder = new Request.Builder();
        public final r_2.a_2 c = new r_2.a_2();

        public void d(String url) {
            builder.url(url);
        }

        public void c(String method, RequestBody body) {
            builder.method(method, body);
        }

        public w_2 a() {
            return new w_2(builder.headers(c.headers.build()).build());
        }
    }
}
