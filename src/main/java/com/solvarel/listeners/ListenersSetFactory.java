/*
 * Builds a ConfigSource from the Set<Listener> the provider returns, once per get or newInstance
 * call.
 */
package com.solvarel.listeners;

import dagger.internal.Factory;

import java.util.Set;

public final class ListenersSetFactory implements Factory {
    private final javax.inject.Provider<Set<Listener>> listenersProvider;

    @Override
    public Object get() {
        return newInstance();
    }

    public ListenersSetFactory(javax.inject.Provider<Set<Listener>> listenersProvider) {
        assert listenersProvider != null;
        this.listenersProvider = listenersProvider;
    }

    public ConfigSource newInstance() {
        // Being a Set, the collection holds equal listeners at most once; an empty set is passed
        // on as it is.
        return new ConfigSource(this.listenersProvider.get());
    }

    public static Factory<ConfigSource> create(javax.inject.Provider<Set<Listener>> listenersProvider) {
        return new ListenersSetFactory(listenersProvider);
    }
}
