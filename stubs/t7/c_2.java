// Stands in for Kotlin's Pair (obfuscated t7.c): v = first, w = second.
package t7;

public final class c_2<A, B> {

    public final A v;
    public final B w;

    public c_2(A v, B w) {
        this.v = v;
        this.w = w;
    }
}
