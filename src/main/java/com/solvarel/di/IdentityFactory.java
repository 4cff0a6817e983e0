/*
 * Exposes a UserStateRepositoryImpl as the UserStateRepository interface by passing it through
 * UserStateModule.provideUserState. The implementation comes from the injected provider on every
 * get(), so this factory returns whatever object that provider yields, as handled by the module.
 */
package com.solvarel.di;

import javax.inject.Provider;

import com.solvarel.identity.UserStateRepository;
import com.solvarel.identity.UserStateRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IdentityFactory implements Factory {
    private final UserStateModule module;
    private final Provider<UserStateRepositoryImpl> identityProvider;

    public IdentityFactory(UserStateModule module, Provider<UserStateRepositoryImpl> identityProvider) {
        assert module != null;
        this.module = module;
        assert identityProvider != null;
        this.identityProvider = identityProvider;
    }

    @Override
    public Object get() {
        return provideIdentity();
    }

    public UserStateRepository provideIdentity() {
        // A null from the module raises NullPointerException carrying the message below. A null
        // from the provider is passed into the module as is.
        return Preconditions.checkNotNull(this.module.provideUserState(this.identityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserStateRepository> create(UserStateModule module, Provider<UserStateRepositoryImpl> identityProvider) {
        return new IdentityFactory(module, identityProvider);
    }
}
