/*
 * Builds the UserStateRepositoryImpl from an IdentityRepository, a TokenRepository and an RxJava 2
 * Scheduler via UserStateModule.provideUserStateImp. Each get() asks all three providers afresh
 * and then calls the module once. Java evaluates arguments left to right, so the providers are
 * asked in that order. The resulting type is the input that IdentityFactory and ServiceFactory
 * take through their providers.
 */
package com.solvarel.di;

import javax.inject.Provider;

import com.solvarel.identity.IdentityRepository;
import com.solvarel.identity.UserStateRepositoryImpl;
import com.solvarel.identity.token.TokenRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class IdentityServiceFactory implements Factory {
    private final Provider<IdentityRepository> identityRepositoryProvider;
    private final Provider<TokenRepository> tokenRepositoryProvider;
    private final UserStateModule module;
    /**
     * It is typed only as io.reactivex.Scheduler, so the providers from IoSchedulerFactory and
     * ComputationSchedulerFactory both fit this slot.
     */
    private final Provider<Scheduler> schedulerProvider;

    public IdentityServiceFactory(UserStateModule module, Provider<IdentityRepository> identityRepositoryProvider, Provider<TokenRepository> tokenRepositoryProvider, Provider<Scheduler> schedulerProvider) {
        assert module != null;
        this.module = module;
        assert identityRepositoryProvider != null;
        this.identityRepositoryProvider = identityRepositoryProvider;
        assert tokenRepositoryProvider != null;
        this.tokenRepositoryProvider = tokenRepositoryProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object get() {
        return provideIdentityService();
    }

    public UserStateRepositoryImpl provideIdentityService() {
        // Argument order is identity repository, token repository, then scheduler. Any io.reactivex.Scheduler
        // fits here, so the provider given to create() decides whether the io or the computation
        // scheduler is used.
        return Preconditions.checkNotNull(this.module.provideUserStateImp(this.identityRepositoryProvider.get(), this.tokenRepositoryProvider.get(), this.schedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point matching the constructor's parameter order. The three providers have
     * distinct types, so swapping any two of them fails to compile.
     */
    public static Factory<UserStateRepositoryImpl> create(UserStateModule module, Provider<IdentityRepository> identityRepositoryProvider, Provider<TokenRepository> tokenRepositoryProvider, Provider<Scheduler> schedulerProvider) {
        return new IdentityServiceFactory(module, identityRepositoryProvider, tokenRepositoryProvider, schedulerProvider);
    }
}
