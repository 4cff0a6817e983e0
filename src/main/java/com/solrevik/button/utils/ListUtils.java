package com.solrevik.button.utils;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Collection helpers.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /**
     * A new ArrayList with the values (empty for null), e.g. to put into a Bundle.
     */
    public static <T> ArrayList<T> toArrayList(final Collection<? extends T> values) {
        return values == null ? new ArrayList<>() : new ArrayList<>(values);
    }
}
