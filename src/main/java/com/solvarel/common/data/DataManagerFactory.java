/*
 * Dagger factory that builds a ChatsObservableContainer from three providers: a user repository,
 * an RxJava scheduler and a database cache. create wraps the providers in a new factory. Each get
 * pulls one value from every provider and passes them to the constructor, so each call returns a
 * new container.
 */
package com.solvarel.common.data;

import com.solvarel.repositories.UserRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class DataManagerFactory implements Factory<ChatsObservableContainer> {
    private final Provider<UserRepository> repositoryProvider;
    private final Provider<Scheduler> schedulerProvider;
    private final Provider<DatabaseCache> cacheProvider;

    public DataManagerFactory(Provider<UserRepository> repositoryProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<DatabaseCache> cacheProvider) {
        // These asserts guard against null providers only when assertions are enabled; without
        // that, a null provider fails later in get.
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public ChatsObservableContainer get() {
        // The argument order of repository, scheduler, then cache must match the container
        // constructor's parameter order.
        return new ChatsObservableContainer(repositoryProvider.get(), schedulerProvider.get(), cacheProvider.get());
    }

    public static Factory<ChatsObservableContainer> create(Provider<UserRepository> repositoryProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<DatabaseCache> cacheProvider) {
        return new DataManagerFactory(repositoryProvider, schedulerProvider, cacheProvider);
    }
}
