// Stands in for a Kotlin string-concatenation helper (obfuscated e.b).
package e;

public final class b_2 {

    public static String a(String a, String b, String c) {
        return a + b + c;
    }
}
