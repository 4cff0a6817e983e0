/*
 * Dagger factory that produces ConnectionInitUseCase objects from a user state repository, a user
 * account repository and a connection instance provider. Its constructor and create method only
 * keep the three providers. Each get() runs newInstance, which resolves them and builds a new
 * ConnectionInitUseCase.
 */
package com.solvarel.xmpp.interactors;

import com.solvarel.identity.UserStateRepository;
import com.solvarel.xmpp.providers.ConnectionInstanceProvider;
import com.solvarel.xmpp.repositories.UserAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserAccountRepositoryFactory implements Factory {
    private final Provider<UserStateRepository> userStateRepositoryProvider;
    private final Provider<UserAccountRepository> userAccountRepositoryProvider;
    private final Provider<ConnectionInstanceProvider> connectionInstanceProviderProvider;
    @Override
    public Object get() {
        return newInstance();
    }
    public UserAccountRepositoryFactory(Provider<UserStateRepository> userStateRepositoryProvider, Provider<UserAccountRepository> userAccountRepositoryProvider, Provider<ConnectionInstanceProvider> connectionInstanceProviderProvider) {
        // These asserts are active only when assertions are enabled (for example with -ea);
        // without that flag, a null provider is stored without complaint.
        assert userStateRepositoryProvider != null;
        this.userStateRepositoryProvider = userStateRepositoryProvider;
        assert userAccountRepositoryProvider != null;
        this.userAccountRepositoryProvider = userAccountRepositoryProvider;
        assert connectionInstanceProviderProvider != null;
        this.connectionInstanceProviderProvider = connectionInstanceProviderProvider;
    }
    public ConnectionInitUseCase newInstance() {
        // Dependencies are resolved and passed as constructor arguments in this order: state
        // repository, account repository, connection instance provider.
        return new ConnectionInitUseCase(userStateRepositoryProvider.get(), userAccountRepositoryProvider.get(), connectionInstanceProviderProvider.get());
    }
    public static Factory<ConnectionInitUseCase> create(Provider<UserStateRepository> userStateRepositoryProvider, Provider<UserAccountRepository> userAccountRepositoryProvider, Provider<ConnectionInstanceProvider> connectionInstanceProviderProvider) {
        return new UserAccountRepositoryFactory(userStateRepositoryProvider, userAccountRepositoryProvider, connectionInstanceProviderProvider);
    }
}
