/*
 * One shared factory instance serves the TimeProvider binding, yet each get() returns a new
 * TimeProvider.
 */
package com.solvarel.common;

import dagger.internal.Factory;

/**
 * Creates a new TimeProvider on each get().
 */
public final class TimeProviderFactory implements Factory<TimeProvider> {
    private static final TimeProviderFactory INSTANCE = new TimeProviderFactory();

    @Override
    public TimeProvider get() {
        return new TimeProvider();
    }

    public static Factory<TimeProvider> create() {
        return INSTANCE;
    }
}
