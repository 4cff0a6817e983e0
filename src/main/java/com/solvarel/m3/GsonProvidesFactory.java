/*
 * Exposes the Gson that M3Module.provideGson() returns as an injectable binding, calling the
 * module on each get().
 */
package com.solvarel.m3;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonProvidesFactory implements Factory<Gson> {
    private final M3Module module;

    public GsonProvidesFactory(M3Module module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Gson get() {
        // Whether one Gson is shared depends on provideGson(). A null return raises a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Gson> create(M3Module module) {
        return new GsonProvidesFactory(module);
    }
}
