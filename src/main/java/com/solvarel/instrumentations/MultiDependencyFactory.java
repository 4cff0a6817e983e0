/*
 * Assembles MultiDependency for a Dagger graph from five providers: a Context, a
 * ContentsRepository, an OfferPromoDao and two Scheduler providers. The constructor or create()
 * only stores them; each get() forwards to newInstance(), which calls every provider once and
 * passes the five results to a new MultiDependency. Java evaluates those arguments left to right,
 * so the providers are asked in field order. Nothing is cached, so every get() repeats all five
 * lookups.
 */
package com.solvarel.instrumentations;

import android.content.Context;

import com.solvarel.content.repositories.ContentsRepository;
import com.solvarel.db.multimedia.dao.OfferPromoDao;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class MultiDependencyFactory
    implements Factory<MultiDependency>
{

    private final Provider<Context> contextProvider;
    private final Provider<ContentsRepository> repositoryProvider;
    private final Provider<OfferPromoDao> databaseProvider;
    /**
     * Both providers are Provider<Scheduler>, so swapping them at a call site still compiles; their order
     * must match the MultiDependency constructor.
     */
    private final Provider<Scheduler> ioSchedulerProvider;
    private final Provider<Scheduler> computationSchedulerProvider;

    /**
     * Each assert guards its own parameter but runs only with Java assertions enabled; without
     * them a null provider is stored and fails only when newInstance() calls get() on it.
     */
    public MultiDependencyFactory(Provider<Context> contextProvider, Provider<ContentsRepository> repositoryProvider, Provider<OfferPromoDao> databaseProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> computationSchedulerProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
        assert ioSchedulerProvider != null;
        this.ioSchedulerProvider = ioSchedulerProvider;
        assert computationSchedulerProvider != null;
        this.computationSchedulerProvider = computationSchedulerProvider;
    }

    public MultiDependency newInstance() {
        // Arguments go in parameter order: context, repository, dao, then ioSchedulerProvider
        // before computationSchedulerProvider.
        return new MultiDependency(contextProvider.get(), repositoryProvider.get(), databaseProvider.get(), ioSchedulerProvider.get(), computationSchedulerProvider.get());
    }

    /**
     * Parameter order mirrors the constructor exactly, including io before computation, and is
     * passed through unchanged.
     */
    public static Factory<MultiDependency> create(Provider<Context> contextProvider, Provider<ContentsRepository> repositoryProvider, Provider<OfferPromoDao> databaseProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> computationSchedulerProvider) {
        return new MultiDependencyFactory(contextProvider, repositoryProvider, databaseProvider, ioSchedulerProvider, computationSchedulerProvider);
    }

    @Override
    public MultiDependency get() {
        return newInstance();
    }

}
