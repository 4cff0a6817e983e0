/*
 * Builds FetchDynamicPromoUseCase instances from an OkHttp client, an Android Context, a Jackson
 * ObjectMapper, a BuildProvider and an IdentityRepository. get() routes to create(), which reads
 * each of the five providers once per call and constructs a new use case. Nothing is held between
 * calls.
 */
package com.solvarel.content.contentfull;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.solvarel.common.android.BuildProvider;
import com.solvarel.identity.IdentityRepository;

import javax.inject.Provider;

public final class ContentfulClientFactory implements dagger.internal.Factory {
    private final Provider<okhttp3.OkHttpClient> clientProvider;

    private final Provider<Context> contextProvider;

    private final Provider<ObjectMapper> objectMapperProvider;

    private final Provider<BuildProvider> buildProviderProvider;

    private final Provider<IdentityRepository> identityRepositoryProvider;

    @Override
    public Object get() {
        return create();
    }

    /**
     * The asserts reject null providers only when assertions are enabled; otherwise a null fails
     * at the first create().
     */
    public ContentfulClientFactory(Provider<okhttp3.OkHttpClient> clientProvider, Provider<Context> contextProvider, Provider<ObjectMapper> objectMapperProvider, Provider<BuildProvider> buildProviderProvider, Provider<IdentityRepository> identityRepositoryProvider) {
        assert clientProvider != null;
        this.clientProvider = clientProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert objectMapperProvider != null;
        this.objectMapperProvider = objectMapperProvider;
        assert buildProviderProvider != null;
        this.buildProviderProvider = buildProviderProvider;
        assert identityRepositoryProvider != null;
        this.identityRepositoryProvider = identityRepositoryProvider;
    }

    public FetchDynamicPromoUseCase create() {
        // Arguments follow the field order and are evaluated left to right, and if any provider
        // throws, the use case is not created. The HTTP client is whatever the bound provider
        // returns, so whether clients and their connection pool are shared depends on that
        // binding's scope.
        return new FetchDynamicPromoUseCase(this.clientProvider.get(), this.contextProvider.get(), this.objectMapperProvider.get(), this.buildProviderProvider.get(), this.identityRepositoryProvider.get());
    }

    /**
     * Typed entry point that returns a Factory of FetchDynamicPromoUseCase, with the same
     * parameters in the same order as the constructor.
     */
    public static dagger.internal.Factory<FetchDynamicPromoUseCase> create(Provider<okhttp3.OkHttpClient> clientProvider, Provider<Context> contextProvider, Provider<ObjectMapper> objectMapperProvider, Provider<BuildProvider> buildProviderProvider, Provider<IdentityRepository> identityRepositoryProvider) {
        return new ContentfulClientFactory(clientProvider, contextProvider, objectMapperProvider, buildProviderProvider, identityRepositoryProvider);
    }
}
