// Stand-in for the Kotlin runtime's checkNotNull(Object, String) (kotlin.jvm.internal.Intrinsics).
package internal;

public final class NullChecks {

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
