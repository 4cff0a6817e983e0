/*
 * Supplies the Indexer by calling AppIndexingModule.provideIndexer() on each get(), caching
 * nothing. A null from the module fails at once in Preconditions.checkNotNull instead of reaching
 * the code that is injected.
 */
package com.solvarel.spotlight;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppIndexingModule_ProvideAppIndexingUpdaterFactory implements Factory<Indexer> {
    private final AppIndexingModule module;

    public AppIndexingModule_ProvideAppIndexingUpdaterFactory(AppIndexingModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Indexer get() {
        return Preconditions.checkNotNull(module.provideIndexer(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Indexer> create(AppIndexingModule module) {
        return new AppIndexingModule_ProvideAppIndexingUpdaterFactory(module);
    }
}
