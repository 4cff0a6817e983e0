/*
 * Supplies a TypingRepository from the static RepositoriesModule.provideTypingRepository, which
 * takes no inputs, so this factory needs no providers.
 */
package com.solvarel.di;

import com.solvarel.repositories.TypingRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory {
    /**
     * This is a stateless singleton; create() always hands back this one instance.
     */
    private static final RepositoryFactory INSTANCE = new RepositoryFactory();

    @Override
    public Object get() {
        return provideRepository();
    }

    public TypingRepository provideRepository() {
        return Preconditions.checkNotNull(RepositoriesModule.provideTypingRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TypingRepository> create() {
        return INSTANCE;
    }
}
