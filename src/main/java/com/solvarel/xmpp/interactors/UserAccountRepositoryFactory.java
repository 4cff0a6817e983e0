package com.solvarel.xmpp.interactors;

import com.solvarel.identity.UserStateRepository;
import com.solvarel.xmpp.providers.ConnectionInstanceProvider;
import com.solvarel.xmpp.repositories.UserAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Despite its name, this builds a ConnectionInitUseCase, a new one on every get() call.
 */
public final class UserAccountRepositoryFactory implements Factory {
    private final Provider<UserStateRepository> identityProvider;
    private final Provider<UserAccountRepository> userAccountRepositoryProvider;
    private final Provider<ConnectionInstanceProvider> xmppProvider;
    @Override
    public Object get() {
        return newInstance();
    }
    public UserAccountRepositoryFactory(Provider<UserStateRepository> identityProvider, Provider<UserAccountRepository> userAccountRepositoryProvider, Provider<ConnectionInstanceProvider> xmppProvider) {
        // Asserts run only when assertions are enabled, so otherwise a null provider is stored and
        // fails at the first newInstance().
        assert identityProvider != null;
        this.identityProvider = identityProvider;
        assert userAccountRepositoryProvider != null;
        this.userAccountRepositoryProvider = userAccountRepositoryProvider;
        assert xmppProvider != null;
        this.xmppProvider = xmppProvider;
    }
    /**
     * Each provider is read once per call, so shared or fresh dependencies depend on how those
     * providers are scoped.
     */
    public ConnectionInitUseCase newInstance() {
        return new ConnectionInitUseCase(identityProvider.get(), userAccountRepositoryProvider.get(), xmppProvider.get());
    }
    public static Factory<ConnectionInitUseCase> create(Provider<UserStateRepository> identityProvider, Provider<UserAccountRepository> userAccountRepositoryProvider, Provider<ConnectionInstanceProvider> xmppProvider) {
        return new UserAccountRepositoryFactory(identityProvider, userAccountRepositoryProvider, xmppProvider);
    }
}
