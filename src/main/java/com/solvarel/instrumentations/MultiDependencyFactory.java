package com.solvarel.instrumentations;

import android.content.Context;

import com.solvarel.content.repositories.ContentsRepository;
import com.solvarel.db.multimedia.dao.OfferPromoDao;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Each get() pulls all five dependencies again and constructs a new MultiDependency, and none of
 * them is cached here.
 */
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
    private final Provider<Scheduler> firstSchedulerProvider;
    private final Provider<Scheduler> secondSchedulerProvider;

    public MultiDependencyFactory(Provider<Context> contextProvider, Provider<ContentsRepository> repositoryProvider, Provider<OfferPromoDao> databaseProvider, Provider<Scheduler> firstSchedulerProvider, Provider<Scheduler> secondSchedulerProvider) {
        // These checks run only with assertions enabled; otherwise a null provider is stored and
        // fails at get().
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
        assert firstSchedulerProvider != null;
        this.firstSchedulerProvider = firstSchedulerProvider;
        assert secondSchedulerProvider != null;
        this.secondSchedulerProvider = secondSchedulerProvider;
    }

    public MultiDependency newInstance() {
        // Arguments go in parameter order: context, repository, dao, then firstSchedulerProvider
        // before secondSchedulerProvider.
        return new MultiDependency(contextProvider.get(), repositoryProvider.get(), databaseProvider.get(), firstSchedulerProvider.get(), secondSchedulerProvider.get());
    }

    public static Factory<MultiDependency> create(Provider<Context> contextProvider, Provider<ContentsRepository> repositoryProvider, Provider<OfferPromoDao> databaseProvider, Provider<Scheduler> firstSchedulerProvider, Provider<Scheduler> secondSchedulerProvider) {
        return new MultiDependencyFactory(contextProvider, repositoryProvider, databaseProvider, firstSchedulerProvider, secondSchedulerProvider);
    }

    @Override
    public MultiDependency get() {
        return newInstance();
    }

}
