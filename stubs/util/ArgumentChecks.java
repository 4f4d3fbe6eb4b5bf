// Stand-in for the Kotlin runtime's parameter and expression null checks (kotlin.jvm.internal.Intrinsics).
package util;

public final class ArgumentChecks {

    /**
     * Kotlin also names the method.
     */
    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
