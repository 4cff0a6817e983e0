/*
 * Builds a NormalUseCase from a TokenService and an Android Context. create only stores the
 * providers, and every get() makes a new use case, resolving the token service before the context.
 */
package com.solvarel.launch.usecases;

import android.content.Context;

import com.solvarel.identity.token.TokenService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IdentityContextFactory implements Factory<NormalUseCase> {
    private final Provider<TokenService> tokenServiceProvider;
    private final Provider<Context> contextProvider;

    public IdentityContextFactory(Provider<TokenService> tokenServiceProvider, Provider<Context> contextProvider) {
        assert tokenServiceProvider != null;
        this.tokenServiceProvider = tokenServiceProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public NormalUseCase createNormalUseCase() {
        // Nothing here touches Prefs or remote config; the use case receives only these two
        // inputs.
        return new NormalUseCase(this.tokenServiceProvider.get(), this.contextProvider.get());
    }

    public static Factory<NormalUseCase> create(Provider<TokenService> tokenServiceProvider, Provider<Context> contextProvider) {
        return new IdentityContextFactory(tokenServiceProvider, contextProvider);
    }

    @Override
    public NormalUseCase get() {
        return createNormalUseCase();
    }
}
