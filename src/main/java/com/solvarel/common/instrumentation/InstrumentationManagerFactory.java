/*
 * Dagger factory for AsyncCompositeInstrumentation that combines a set of AsyncInstrumentation
 * objects with an RxJava Scheduler. create wraps both providers, and each get call takes one set
 * and one scheduler and returns a new composite.
 */
package com.solvarel.common.instrumentation;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Provider;

public final class InstrumentationManagerFactory implements Factory<AsyncCompositeInstrumentation> {
    private final Provider<Set<AsyncInstrumentation>> setProvider;
    private final Provider<Scheduler> schedulerProvider;

    public InstrumentationManagerFactory(Provider<Set<AsyncInstrumentation>> setProvider,
            Provider<Scheduler> schedulerProvider) {
        assert setProvider != null;
        this.setProvider = setProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public AsyncCompositeInstrumentation get() {
        // The set comes before the scheduler to match the constructor; composites from separate
        // calls share state only if the providers return shared values.
        return new AsyncCompositeInstrumentation(setProvider.get(), schedulerProvider.get());
    }

    public static Factory<AsyncCompositeInstrumentation> create(Provider<Set<AsyncInstrumentation>> setProvider,
            Provider<Scheduler> schedulerProvider) {
        return new InstrumentationManagerFactory(setProvider, schedulerProvider);
    }
}
