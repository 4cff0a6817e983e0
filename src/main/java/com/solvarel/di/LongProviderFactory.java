/*
 * Supplies the value of ClientModule.provideReadTimeoutInSeconds as a boxed Long, reading the
 * module again on every get().
 */
package com.solvarel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LongProviderFactory implements Factory {
    private final ClientModule module;

    public LongProviderFactory(ClientModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Object get() {
        return provideTimestamp();
    }

    public Long provideTimestamp() {
        // Long.valueOf never returns null, so this null check cannot fail.
        return Preconditions.checkNotNull(Long.valueOf(this.module.provideReadTimeoutInSeconds()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Long> create(ClientModule module) {
        return new LongProviderFactory(module);
    }
}
