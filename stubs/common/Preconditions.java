// Plain stand-in for the ads SDK's argument checks (Preconditions.checkNotNull).
package common;

public final class Preconditions {
    public static void checkNotNull(Object reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }
}
