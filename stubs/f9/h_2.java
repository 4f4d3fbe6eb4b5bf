// Stands in for okhttp's Platform (obfuscated f9.h) with its Companion (a_2); hands on to
// okhttp3.internal.platform.Platform.
package f9;

import okhttp3.internal.platform.Platform;

public final class h_2 {

    public static final a_2 a = new a_2();
    public static final h_2 b = new h_2();

    // The call-site trace kept for a closeable that should be closed.
    public Object g(String closer) {
        return Platform.get().getStackTraceForCloseable(closer);
    }

    public static final class a_2 {
    }
}
