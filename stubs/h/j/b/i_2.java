/*
 * Hands null checks and uninitialized-property errors straight on to Kotlin's Intrinsics,
 * unchanged.
 */
package h.j.b;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter: the obfuscated name of Kotlin's kotlin.jvm.internal.Intrinsics, handing on to it.
 */
public final class i_2 {
    private i_2() {
    }

    /** checkNotNull */
    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** checkNotNullExpressionValue */
    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNullParameter */
    public static void e(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** throwUninitializedPropertyAccessException */
    public static void i(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
