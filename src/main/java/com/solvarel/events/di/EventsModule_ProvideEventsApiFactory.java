/*
 * Supplies EventsApi instances by asking EventsModule to build one from the Retrofit instance its
 * provider returns. get and provideEventsApi give the same result, and create is a static shortcut
 * to the constructor.
 */
package com.solvarel.events.di;

import com.solvarel.events.EventsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class EventsModule_ProvideEventsApiFactory implements Factory<EventsApi> {
    private final EventsModule module;

    private final Provider<Retrofit> retrofitProvider;

    public EventsModule_ProvideEventsApiFactory(EventsModule module, Provider<Retrofit> retrofitProvider) {
        // These asserts run only when the JVM has assertions enabled. Otherwise null arguments are
        // stored unchecked.
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public EventsApi get() {
        return provideEventsApi();
    }

    public EventsApi provideEventsApi() {
        // retrofitProvider.get() is called on every request, and a null result from the module is
        // rejected with this message instead of being returned.
        return Preconditions.checkNotNull(
                module.provideEventsApi(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<EventsApi> create(EventsModule module, Provider<Retrofit> retrofitProvider) {
        return new EventsModule_ProvideEventsApiFactory(module, retrofitProvider);
    }
}
