/*
 * Dagger factory that builds an InstrumentationHub from a provider of the full Instrumentation
 * set. create wraps the provider, and each get call builds a new hub from a freshly fetched set.
 */
package com.solvarel.common.instrumentation;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class InstrumentationHubFactory implements Factory<InstrumentationHub> {
    private final Provider<Set<Instrumentation>> instrumentationsProvider;

    public InstrumentationHubFactory(Provider<Set<Instrumentation>> instrumentationsProvider) {
        assert instrumentationsProvider != null;
        this.instrumentationsProvider = instrumentationsProvider;
    }

    @Override
    public InstrumentationHub get() {
        // The set goes to the hub as fetched; an empty set is passed through, with no filtering
        // here.
        return new InstrumentationHub(instrumentationsProvider.get());
    }

    public static Factory<InstrumentationHub> create(Provider<Set<Instrumentation>> instrumentationsProvider) {
        return new InstrumentationHubFactory(instrumentationsProvider);
    }
}
