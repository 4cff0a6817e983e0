/*
 * Dagger factory for SessionInteractor, which takes five dependencies: the messaging provider, the
 * user account repository, the user state repository, the background service and a scheduler. The
 * constructor and create only store the providers. Resolution waits until get(), which delegates
 * to newInstance and builds a new SessionInteractor on every call.
 */
package com.solvarel.xmpp.interactors;

import com.solvarel.common.service.BackgroundService;
import com.solvarel.identity.UserStateRepository;
import com.solvarel.xmpp.providers.MessagingProvider;
import com.solvarel.xmpp.repositories.UserAccountRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SessionInteractorFactory implements Factory {
    private final Provider<MessagingProvider> messagingProviderProvider;
    private final Provider<UserAccountRepository> userAccountRepositoryProvider;
    private final Provider<UserStateRepository> userStateRepositoryProvider;
    private final Provider<BackgroundService> serviceProvider;
    private final Provider<Scheduler> schedulerProvider;
    @Override
    public Object get() {
        return newInstance();
    }
    public SessionInteractorFactory(Provider<MessagingProvider> messagingProviderProvider, Provider<UserAccountRepository> userAccountRepositoryProvider, Provider<UserStateRepository> userStateRepositoryProvider, Provider<BackgroundService> serviceProvider, Provider<Scheduler> schedulerProvider) {
        // Each assert guards one provider, but only when assertions are enabled. Otherwise a null
        // goes unnoticed until newInstance calls get() on it.
        assert messagingProviderProvider != null;
        this.messagingProviderProvider = messagingProviderProvider;
        assert userAccountRepositoryProvider != null;
        this.userAccountRepositoryProvider = userAccountRepositoryProvider;
        assert userStateRepositoryProvider != null;
        this.userStateRepositoryProvider = userStateRepositoryProvider;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }
    public SessionInteractor newInstance() {
        // All five providers are queried on each call, in the same order as the constructor's
        // parameters.
        return new SessionInteractor(messagingProviderProvider.get(), userAccountRepositoryProvider.get(), userStateRepositoryProvider.get(), serviceProvider.get(), schedulerProvider.get());
    }
    /**
     * Static entry point equivalent to the constructor. It forwards all five providers and returns
     * the factory typed as Factory<SessionInteractor>.
     */
    public static Factory<SessionInteractor> create(Provider<MessagingProvider> messagingProviderProvider, Provider<UserAccountRepository> userAccountRepositoryProvider, Provider<UserStateRepository> userStateRepositoryProvider, Provider<BackgroundService> serviceProvider, Provider<Scheduler> schedulerProvider) {
        return new SessionInteractorFactory(messagingProviderProvider, userAccountRepositoryProvider, userStateRepositoryProvider, serviceProvider, schedulerProvider);
    }
}
