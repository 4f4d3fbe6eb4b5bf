// Stands in for okhttp's Headers (obfuscated x8.r): only its Builder (a_2), holding an okhttp3.Headers.Builder.
package x8;

import okhttp3.Headers;

public final class r_2 {

    public static final class a_2 {
        public final Headers.Builder headers = new Headers.Builder();
    }
}
