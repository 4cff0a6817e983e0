/*
 * Builds day-based Duration values; getDays is an alias of getDay.
 */
package com.solvarel.common.text;

public final class DurationKt {

    public static final Duration getDay(int count) {
        // The count is not range-checked, so zero or negative values go straight to Duration.
        return new Duration(5, count);
    }

    public static final Duration getDays(int count) {
        return getDay(count);
    }
}
