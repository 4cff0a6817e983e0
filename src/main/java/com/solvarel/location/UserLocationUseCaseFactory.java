/*
 * Supplies UpdateUserLocationUseCaseImpl instances to the dependency graph. It takes a preferences
 * store, an events API, an app info source and a location provider from four providers and passes
 * them to the implementation's constructor. The providers are captured once at construction and
 * read on each get(), so whether dependencies are shared depends on how each provider is scoped.
 */
package com.solvarel.location;

import com.solvarel.common.android.context.AppInfoProvider;
import com.solvarel.common.prefs.reactive.ReactivePrefs;
import com.solvarel.events.EventsApi;
import com.solvarel.providers.LocationProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new UpdateUserLocationUseCaseImpl on every get(); it keeps no instance between
 * calls.
 */
public final class UserLocationUseCaseFactory implements Factory<UpdateUserLocationUseCaseImpl> {
    private final Provider<AppInfoProvider> appInfoProviderProvider;
    private final Provider<EventsApi> eventsApiProvider;
    private final Provider<ReactivePrefs> prefsProvider;
    private final Provider<LocationProvider> locationProviderProvider;

    /**
     * Parameters arrive in the use case's constructor order, while the fields are declared in a
     * different order. The assert checks run only when the JVM has assertions enabled. With them
     * off, a null provider is stored and fails with a NullPointerException at the first get().
     */
    public UserLocationUseCaseFactory(Provider<ReactivePrefs> prefsProvider, Provider<EventsApi> eventsApiProvider, Provider<AppInfoProvider> appInfoProviderProvider, Provider<LocationProvider> locationProviderProvider) {
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
        assert eventsApiProvider != null;
        this.eventsApiProvider = eventsApiProvider;
        assert appInfoProviderProvider != null;
        this.appInfoProviderProvider = appInfoProviderProvider;
        assert locationProviderProvider != null;
        this.locationProviderProvider = locationProviderProvider;
    }

    @Override
    public UpdateUserLocationUseCaseImpl get() {
        // Argument order must match the UpdateUserLocationUseCaseImpl constructor: prefs, events API, app info,
        // then location provider.
        return new UpdateUserLocationUseCaseImpl(this.prefsProvider.get(), this.eventsApiProvider.get(), this.appInfoProviderProvider.get(), this.locationProviderProvider.get());
    }

    public static Factory<UpdateUserLocationUseCaseImpl> create(Provider<ReactivePrefs> prefsProvider, Provider<EventsApi> eventsApiProvider, Provider<AppInfoProvider> appInfoProviderProvider, Provider<LocationProvider> locationProviderProvider) {
        return new UserLocationUseCaseFactory(prefsProvider, eventsApiProvider, appInfoProviderProvider, locationProviderProvider);
    }
}
