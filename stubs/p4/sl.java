// Stands in for Kotlin's Intrinsics (obfuscated p4.sl): null checks throwing NullPointerException,
// handed on to kotlin.jvm.internal.Intrinsics.
package p4;

import kotlin.jvm.internal.Intrinsics;

public final class sl {

    public static void h(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void g(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void f(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
