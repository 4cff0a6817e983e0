/*
 * Gives callers one place for null-tolerant equality and Boolean tests. Every equality method,
 * including the negations and the varargs searches, goes through equal, so a change there changes
 * all of them. The Boolean tests stand alone, and cast has nothing to do with equality.
 */
package com.solvarel.common;

/**
 * Comparisons that accept nulls: a null equals only null, and a null Boolean is neither true nor
 * false. Whole numbers compare by value whatever their boxed type (an Integer 4 equals a Long 4).
 */
public final class NullSafeChecks {

    private NullSafeChecks() {
    }

    public static boolean equal(Object first, Object second) {
        // The same reference, including two nulls, counts as equal without calling equals.
        if (first == second) {
            return true;
        }
        if (first == null || second == null) {
            return false;
        }
        // Only Integer, Long, Short and Byte are widened to long. An Integer 4 against a Double
        // 4.0 falls through to equals and is not equal.
        if (isWholeNumber(first) && isWholeNumber(second)) {
            return ((Number) first).longValue() == ((Number) second).longValue();
        }
        return first.equals(second);
    }

    public static boolean areEqual(Object first, Object second) {
        return equal(first, second);
    }

    public static boolean isEqual(Object first, Object second) {
        return equal(first, second);
    }

    public static boolean isEqualTo(Object value, Object expected) {
        return equal(value, expected);
    }

    public static boolean isNotEqualTo(Object value, Object expected) {
        return !equal(value, expected);
    }

    /**
     * Differs from isNotEqualTo only for a null value: isNullOrNotEqual(null, null) is true, while
     * isNotEqualTo(null, null) is false.
     */
    public static boolean isNullOrNotEqual(Object value, Object expected) {
        return value == null || !equal(value, expected);
    }

    @SafeVarargs
    public static <T> boolean isAnyOf(T value, T... candidates) {
        // A null array means no candidates, so isAnyOf gives false and isNoneOf therefore gives
        // true.
        if (candidates == null) {
            return false;
        }
        for (T candidate : candidates) {
            if (equal(value, candidate)) {
                return true;
            }
        }
        return false;
    }

    @SafeVarargs
    public static <T> boolean isNoneOf(T value, T... candidates) {
        return !isAnyOf(value, candidates);
    }

    /**
     * For null the four tests split: isTrue and isFalse give false, while isNotTrue and isNotFalse
     * give true.
     */
    public static boolean isTrue(Boolean value) {
        return value != null && value;
    }

    public static boolean isNotTrue(Boolean value) {
        return value == null || !value;
    }

    public static boolean isFalse(Boolean value) {
        return value != null && !value;
    }

    public static boolean isNotFalse(Boolean value) {
        return value == null || value;
    }

    /** An unchecked cast to the type the caller expects; null stays null. */
    @SuppressWarnings("unchecked")
    public static <T> T cast(Object value) {
        // A wrong type is not caught here; the ClassCastException is thrown where the caller uses
        // the result.
        return (T) value;
    }

    private static boolean isWholeNumber(Object value) {
        return value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte;
    }
}
