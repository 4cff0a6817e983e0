/*
 * Wires the Contentful API object into the graph as a thin wrapper around a static module method,
 * which is called again on every get().
 */
package com.solvarel.content.contentfull;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides ContentfulApi by delegating to ContentfulOffersModule.provideContentfulOffersApi with
 * the okhttp3.Interceptor value and an ObjectMapper.
 */
public final class ContentfulApiFactory implements dagger.internal.Factory {
    private final Provider<okhttp3.Interceptor> headerInterceptorProvider;

    private final Provider<ObjectMapper> objectMapperProvider;

    @Override
    public Object get() {
        return create();
    }

    /**
     * Null providers are caught here only when assertions are enabled.
     */
    public ContentfulApiFactory(Provider<okhttp3.Interceptor> headerInterceptorProvider, Provider<ObjectMapper> objectMapperProvider) {
        assert headerInterceptorProvider != null;
        this.headerInterceptorProvider = headerInterceptorProvider;
        assert objectMapperProvider != null;
        this.objectMapperProvider = objectMapperProvider;
    }

    public ContentfulApi create() {
        // The interceptor is obtained before the ObjectMapper. If the module method returns null,
        // checkNotNull throws a NullPointerException with this message instead of letting null
        // into the graph.
        return Preconditions.checkNotNull(ContentfulOffersModule.provideContentfulOffersApi(this.headerInterceptorProvider.get(), this.objectMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<ContentfulApi> create(Provider<okhttp3.Interceptor> headerInterceptorProvider, Provider<ObjectMapper> objectMapperProvider) {
        return new ContentfulApiFactory(headerInterceptorProvider, objectMapperProvider);
    }
}
