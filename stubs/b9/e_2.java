// Stands in for okhttp's RealCall (obfuscated b9.e): the call's state that HttpFetcher handles, with
// f() running the request as an okhttp3.Call.
package b9;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.EventListener;

import x8.u_2;
import x8.w_2;
import x8.x_2;

public final class e_2 {

    public final u_2 v;
    public final AtomicBoolean B = new AtomicBoolean();
    public final Timeout A = new Timeout();
    public Object C;
    public final EventListener z;
    private final Call call;

    // okhttp3's OkHttpClient.newCall makes no web-socket calls, so forWebSocket (always false here) is not handed on.
    public e_2(u_2 client, w_2 request, boolean forWebSocket) {
        this.v = client;
        this.call = client.client.newCall(request.request);
        this.z = client.client.eventListenerFactory().create(call);
    }

    public x_2 f() throws IOException {
        return new x_2(call.execute());
    }

    public static final class Timeout {
        // okhttp3's Call.execute() in f() enters the real call's timeout itself.
        public void h() {
        }
    }
}
