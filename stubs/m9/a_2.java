// Stands in for a cookie manager (obfuscated m9.a): cookies kept by host (b) and a cookie jar (c)
// that serves them to okhttp3 for requests to that host.
package m9;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import x8.j_2;
import x8.k_2;

public final class a_2 {

    public final Map<String, List<j_2>> b = new HashMap<>();

    public final k_2 c = new k_2() {
        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> cookies = new ArrayList<>();
            List<j_2> hostCookies = b.get(url.host());
            if (hostCookies != null) {
                for (j_2 cookie : hostCookies) {
                    cookies.add(cookie.cookie);
                }
            }
            return cookies;
        }

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // only the cookies put into b are served
        }
    };
}
