// Stands in for okhttp's Cookie (obfuscated x8.j) with its Companion (a_2); wraps an okhttp3.Cookie.
package x8;

import okhttp3.Cookie;

public final class j_2 {

    public static final a_2 j = new a_2();

    public final Cookie cookie;
    public final String a;
    public final String e_4;

    j_2(Cookie cookie) {
        this.cookie = cookie;
        this.a = cookie.name();
        this.e_4 = cookie.path();
    }

    public static final class a_2 {
        // Parses one "name=value" cookie for url; null when okhttp3 rejects it.
        public static j_2 b(s_2 url, String setCookie) {
            Cookie cookie = Cookie.parse(url.url, setCookie);
            return cookie == null ? null : new j_2(cookie);
        }
    }
}
