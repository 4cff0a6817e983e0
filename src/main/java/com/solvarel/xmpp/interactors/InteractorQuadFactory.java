/*
 * Dagger factory that builds an InteractorQuad from four injected providers. The constructor and
 * the static create method only store the providers. Each get() delegates to newInstance, which
 * asks every provider for a value at that moment and passes the values to the InteractorQuad
 * constructor, so nothing is cached here and each call yields a new object.
 */
package com.solvarel.xmpp.interactors;

import com.solvarel.common.service.BackgroundService;
import com.solvarel.identity.UserStateRepository;
import com.solvarel.xmpp.providers.MessagingProvider;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class InteractorQuadFactory implements Factory {
    private final Provider<MessagingProvider> messagingProviderProvider;
    private final Provider<UserStateRepository> userStateRepositoryProvider;
    private final Provider<BackgroundService> serviceProvider;
    private final Provider<Scheduler> schedulerProvider;
    @Override
    public Object get() {
        return newInstance();
    }
    public InteractorQuadFactory(Provider<MessagingProvider> messagingProviderProvider, Provider<UserStateRepository> userStateRepositoryProvider, Provider<BackgroundService> serviceProvider, Provider<Scheduler> schedulerProvider) {
        // These asserts reject a null provider only when the JVM runs with assertions enabled.
        // Without that, a null is stored and fails later, when newInstance calls get() on it.
        assert messagingProviderProvider != null;
        this.messagingProviderProvider = messagingProviderProvider;
        assert userStateRepositoryProvider != null;
        this.userStateRepositoryProvider = userStateRepositoryProvider;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }
    public InteractorQuad newInstance() {
        // The providers are queried in constructor-argument order: messaging provider first,
        // scheduler last.
        return new InteractorQuad(messagingProviderProvider.get(), userStateRepositoryProvider.get(), serviceProvider.get(), schedulerProvider.get());
    }
    public static Factory<InteractorQuad> create(Provider<MessagingProvider> messagingProviderProvider, Provider<UserStateRepository> userStateRepositoryProvider, Provider<BackgroundService> serviceProvider, Provider<Scheduler> schedulerProvider) {
        return new InteractorQuadFactory(messagingProviderProvider, userStateRepositoryProvider, serviceProvider, schedulerProvider);
    }
}
