/*
 * Derives an InternalService from a UserStateRepositoryImpl via
 * UserStateModule.provideUserInternalService. It takes the same Provider<UserStateRepositoryImpl>
 * type as IdentityFactory, so both views come from whatever impl that provider yields on each
 * get().
 */
package com.solvarel.di;

import javax.inject.Provider;

import com.solvarel.common.service.InternalService;
import com.solvarel.identity.UserStateRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceFactory implements Factory {
    private final UserStateModule module;
    private final Provider<UserStateRepositoryImpl> identityProvider;

    public ServiceFactory(UserStateModule module, Provider<UserStateRepositoryImpl> identityProvider) {
        assert module != null;
        this.module = module;
        assert identityProvider != null;
        this.identityProvider = identityProvider;
    }

    @Override
    public Object get() {
        return provideService();
    }

    public InternalService provideService() {
        // The provider's value goes straight into the module. Only a null result from the module
        // is caught, with a NullPointerException carrying the message below.
        return Preconditions.checkNotNull(this.module.provideUserInternalService(this.identityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<InternalService> create(UserStateModule module, Provider<UserStateRepositoryImpl> identityProvider) {
        return new ServiceFactory(module, identityProvider);
    }
}
