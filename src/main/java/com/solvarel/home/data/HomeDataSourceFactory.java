/*
 * Builds a RegisterForContactChangesUseCase from resources, a Context and Prefs each time get or
 * newInstance runs. Because a Dagger Factory is also a javax.inject Provider, the result of create
 * can serve as the first provider that HomePresenterFactory needs.
 */
package com.solvarel.home.data;

import android.content.Context;

import com.solvarel.common.android.AndroidResources;
import com.solvarel.common.prefs.Prefs;

import dagger.internal.Factory;

public final class HomeDataSourceFactory implements Factory {
    private final javax.inject.Provider<AndroidResources> resourcesProvider;
    private final javax.inject.Provider<Prefs> prefsProvider;
    private final javax.inject.Provider<Context> contextProvider;

    @Override
    public Object get() {
        return newInstance();
    }

    /**
     * Context sits second in this parameter list although its field is declared last; create, this
     * constructor and newInstance all use the order resources, context, prefs.
     */
    public HomeDataSourceFactory(javax.inject.Provider<AndroidResources> resourcesProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Prefs> prefsProvider) {
        assert resourcesProvider != null;
        this.resourcesProvider = resourcesProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
    }

    /**
     * Every call reads all three providers again; no result is kept.
     */
    public RegisterForContactChangesUseCase newInstance() {
        return new RegisterForContactChangesUseCase(this.resourcesProvider.get(), this.contextProvider.get(), this.prefsProvider.get());
    }

    public static Factory<RegisterForContactChangesUseCase> create(javax.inject.Provider<AndroidResources> resourcesProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Prefs> prefsProvider) {
        return new HomeDataSourceFactory(resourcesProvider, contextProvider, prefsProvider);
    }
}
