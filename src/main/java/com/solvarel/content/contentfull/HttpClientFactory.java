/*
 * Exposes the header interceptor as a graph binding by calling a static module method with the
 * identity repository each time get() runs.
 */
package com.solvarel.content.contentfull;

import com.solvarel.identity.IdentityRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the okhttp3.Interceptor value returned by ContentfulOffersModule.provideHeaderInterceptor for the
 * provided IdentityRepository.
 */
public final class HttpClientFactory implements dagger.internal.Factory {
    private final Provider<IdentityRepository> identityRepositoryProvider;

    @Override
    public Object get() {
        return create();
    }

    /**
     * The provider is checked for null only when assertions are enabled.
     */
    public HttpClientFactory(Provider<IdentityRepository> identityRepositoryProvider) {
        assert identityRepositoryProvider != null;
        this.identityRepositoryProvider = identityRepositoryProvider;
    }

    public okhttp3.Interceptor create() {
        // checkNotNull turns a null from the module method into an immediate NullPointerException
        // with this message, so a missing interceptor fails here rather than later.
        return Preconditions.checkNotNull(ContentfulOffersModule.provideHeaderInterceptor(this.identityRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<okhttp3.Interceptor> create(Provider<IdentityRepository> identityRepositoryProvider) {
        return new HttpClientFactory(identityRepositoryProvider);
    }
}
