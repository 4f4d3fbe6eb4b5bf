// Stands in for a cookie manager: cookies kept by host (cookiesByHost) and a cookie jar that
// serves them to okhttp3 for requests to that host.
package cookies;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public final class CookieManager {

    public final Map<String, List<Cookie>> cookiesByHost = new HashMap<>();

    public final CookieJar cookieJar = new CookieJar() {
        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> cookies = new ArrayList<>();
            List<Cookie> hostCookies = cookiesByHost.get(url.host());
            if (hostCookies != null) {
                cookies.addAll(hostCookies);
            }
            return cookies;
        }

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // only the cookies put into cookiesByHost are served
        }
    };
}
