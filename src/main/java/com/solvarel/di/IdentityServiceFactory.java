package com.solvarel.di;

import javax.inject.Provider;

import com.solvarel.identity.IdentityRepository;
import com.solvarel.identity.UserStateRepositoryImpl;
import com.solvarel.identity.token.TokenRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * Builds the UserStateRepositoryImpl that ServiceFactory and IdentityFactory receive through their
 * providers.
 */
public final class IdentityServiceFactory implements Factory {
    private final Provider<IdentityRepository> storeProvider;
    private final Provider<TokenRepository> credentialsProvider;
    private final UserStateModule module;
    private final Provider<Scheduler> schedulerProvider;

    public IdentityServiceFactory(UserStateModule module, Provider<IdentityRepository> storeProvider, Provider<TokenRepository> credentialsProvider, Provider<Scheduler> schedulerProvider) {
        assert module != null;
        this.module = module;
        assert storeProvider != null;
        this.storeProvider = storeProvider;
        assert credentialsProvider != null;
        this.credentialsProvider = credentialsProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object get() {
        return provideIdentityService();
    }

    public UserStateRepositoryImpl provideIdentityService() {
        // Argument order is store, token repository, then scheduler. Any io.reactivex.Scheduler
        // fits here, so the provider given to create() decides whether the io or the computation
        // scheduler is used.
        return Preconditions.checkNotNull(this.module.provideUserStateImp(this.storeProvider.get(), this.credentialsProvider.get(), this.schedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserStateRepositoryImpl> create(UserStateModule module, Provider<IdentityRepository> storeProvider, Provider<TokenRepository> credentialsProvider, Provider<Scheduler> schedulerProvider) {
        return new IdentityServiceFactory(module, storeProvider, credentialsProvider, schedulerProvider);
    }
}
