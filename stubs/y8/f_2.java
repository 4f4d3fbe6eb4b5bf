// Stands in for okhttp's internal Util (obfuscated y8.f): checkDuration, handed on to okhttp3.internal.Util.
package y8;

import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

public final class f_2 {

    public static int b(String name, long duration, TimeUnit unit) {
        return Util.checkDuration(name, duration, unit);
    }
}
