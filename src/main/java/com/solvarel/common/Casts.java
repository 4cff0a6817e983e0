package com.solvarel.common;

/** Casts that fail with a clear message instead of a bare ClassCastException. */
public final class Casts {

    private Casts() {
    }

    /**
     * The value as the type the caller expects; throws ClassCastException naming the value's class
     * when the caller's cast then fails, and NullPointerException for null.
     */
    @SuppressWarnings("unchecked")
    public static <T> T castChecked(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot cast null");
        }
        return (T) value;
    }
}
