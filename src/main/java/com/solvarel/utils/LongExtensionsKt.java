/*
 * Treats zero as absent: null and 0L both map to null.
 */
package com.solvarel.utils;

public final class LongExtensionsKt {
  public static final Long zeroToNull(Long value) {
    return value == null || value.longValue() == 0L ? null : value;
  }
}
