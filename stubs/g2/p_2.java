// Stands in for okhttp's header helpers (obfuscated g2.p): checking a header name and value, and
// adding the pair; okhttp3.Headers does the checks.
package g2;

import okhttp3.Headers;

import x8.r_2;

public final class p_2 {

    public static void k(String name) {
        Headers.of(name, "");
    }

    public static void l(String value, String name) {
        Headers.of(name, value);
    }

    public static void b(r_2.a_2 builder, String name, String value) {
        builder.headers.add(name, value);
    }
}
