// Stands in for okhttp's HttpUrl (obfuscated x8.s) with its Builder (a_2) and Companion (b_2);
// hands the work on to okhttp3.HttpUrl.
package x8;

import java.nio.charset.Charset;
import java.util.List;

import okhttp3.HttpUrl;

public final class s_2 {

    public static final b_2 k = new b_2();

    final HttpUrl url;
    public final String d;
    public final String i;

    s_2(HttpUrl url) {
        this.url = url;
        this.d = url.host();
        this.i = url.toString();
    }

    public a_2 f() {
        return new a_2(url.newBuilder());
    }

    public static final class a_2 {
        private final HttpUrl.Builder builder;
        // The encoded query names and values, alternating; a() builds with this list.
        public List<String> g;

        public a_2() {
            this(new HttpUrl.Builder());
        }

        private a_2(HttpUrl.Builder builder) {
            this.builder = builder;
            this.g = builder.getEncodedQueryNamesAndValues$okhttp();
        }

        // Throws IllegalArgumentException when the URL can't be parsed.
        public void d(s_2 base, String input) {
            builder.parse$okhttp(base == null ? null : base.url, input);
            g = builder.getEncodedQueryNamesAndValues$okhttp();
        }

        public s_2 a() {
            builder.setEncodedQueryNamesAndValues$okhttp(g);
            return new s_2(builder.build());
        }
    }

    public static final class b_2 {
        // Percent-encodes input against encodeSet; each set bit of defaultsMask puts one argument
        // back to its default (as in okhttp's own default-arguments entry).
        public static String a(b_2 companion, String input, int pos, int limit, String encodeSet, boolean alreadyEncoded, boolean strict, boolean plusIsSpace, boolean unicodeAllowed, Charset charset, int defaultsMask) {
            return HttpUrl.Companion.canonicalize$okhttp(input,
                    (defaultsMask & 1) != 0 ? 0 : pos,
                    (defaultsMask & 2) != 0 ? input.length() : limit,
                    encodeSet,
                    (defaultsMask & 8) == 0 && alreadyEncoded,
                    (defaultsMask & 16) == 0 && strict,
                    (defaultsMask & 32) == 0 && plusIsSpace,
                    (defaultsMask & 64) == 0 && unicodeAllowed,
                    (defaultsMask & 128) != 0 ? null : charset);
        }
    }
}
