package com.solvarel.di;

import javax.inject.Provider;

import com.solvarel.common.network.CertificatePinnerConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Builds the client through the module's token-interceptor method. Each get() calls every provider
 * and the module again, and this class keeps no cached client.
 */
public final class OkHttpClientFactory implements Factory {
    private final Provider<Long> connectTimeoutProvider;
    private final Provider<okhttp3.Authenticator> cacheProvider;
    private final Provider<HttpLoggingInterceptor> httpLoggingProvider;
    private final ClientModule module;
    private final Provider<okhttp3.Interceptor> authenticatorProvider;
    private final Provider<okhttp3.Interceptor> retryInterceptorProvider;
    private final Provider<okhttp3.Interceptor> sslProvider;
    private final Provider<CertificatePinnerConfig> hostProvider;
    private final Provider<okhttp3.Interceptor> networkInterceptorProvider;
    private final Provider<okhttp3.Interceptor> headerInterceptorProvider;
    private final Provider<okhttp3.Interceptor> dispatcherProvider;
    private final Provider<Long> readTimeoutProvider;

    /**
     * Five dependencies share the type Provider<okhttp3.Interceptor>, and both timeouts are Provider<Long>,
     * so swapping any two of them still compiles. This parameter order must match create() and the
     * module method's argument order.
     */
    public OkHttpClientFactory(ClientModule module, Provider<Long> connectTimeoutProvider, Provider<Long> readTimeoutProvider, Provider<okhttp3.Authenticator> cacheProvider, Provider<okhttp3.Interceptor> headerInterceptorProvider, Provider<okhttp3.Interceptor> retryInterceptorProvider, Provider<okhttp3.Interceptor> authenticatorProvider, Provider<okhttp3.Interceptor> networkInterceptorProvider, Provider<okhttp3.Interceptor> sslProvider, Provider<okhttp3.Interceptor> dispatcherProvider, Provider<HttpLoggingInterceptor> httpLoggingProvider, Provider<CertificatePinnerConfig> hostProvider) {
        assert module != null;
        this.module = module;
        assert connectTimeoutProvider != null;
        this.connectTimeoutProvider = connectTimeoutProvider;
        assert readTimeoutProvider != null;
        this.readTimeoutProvider = readTimeoutProvider;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
        assert headerInterceptorProvider != null;
        this.headerInterceptorProvider = headerInterceptorProvider;
        assert retryInterceptorProvider != null;
        this.retryInterceptorProvider = retryInterceptorProvider;
        assert authenticatorProvider != null;
        this.authenticatorProvider = authenticatorProvider;
        assert networkInterceptorProvider != null;
        this.networkInterceptorProvider = networkInterceptorProvider;
        assert sslProvider != null;
        this.sslProvider = sslProvider;
        assert dispatcherProvider != null;
        this.dispatcherProvider = dispatcherProvider;
        assert httpLoggingProvider != null;
        this.httpLoggingProvider = httpLoggingProvider;
        assert hostProvider != null;
        this.hostProvider = hostProvider;
    }

    @Override
    public Object get() {
        return provideOkHttpClient();
    }

    public okhttp3.OkHttpClient provideOkHttpClient() {
        // The timeouts are unboxed with longValue(), so a provider that yields null throws
        // NullPointerException before the module runs. If the module returns null, the check fails
        // with the message below.
        return Preconditions.checkNotNull(this.module.provideTokenInterceptorOkHttpClient(this.connectTimeoutProvider.get().longValue(), this.readTimeoutProvider.get().longValue(), this.cacheProvider.get(), this.headerInterceptorProvider.get(), this.retryInterceptorProvider.get(), this.authenticatorProvider.get(), this.networkInterceptorProvider.get(), this.sslProvider.get(), this.dispatcherProvider.get(), this.httpLoggingProvider.get(), this.hostProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<okhttp3.OkHttpClient> create(ClientModule module, Provider<Long> connectTimeoutProvider, Provider<Long> readTimeoutProvider, Provider<okhttp3.Authenticator> cacheProvider, Provider<okhttp3.Interceptor> headerInterceptorProvider, Provider<okhttp3.Interceptor> retryInterceptorProvider, Provider<okhttp3.Interceptor> authenticatorProvider, Provider<okhttp3.Interceptor> networkInterceptorProvider, Provider<okhttp3.Interceptor> sslProvider, Provider<okhttp3.Interceptor> dispatcherProvider, Provider<HttpLoggingInterceptor> httpLoggingProvider, Provider<CertificatePinnerConfig> hostProvider) {
        return new OkHttpClientFactory(module, connectTimeoutProvider, readTimeoutProvider, cacheProvider, headerInterceptorProvider, retryInterceptorProvider, authenticatorProvider, networkInterceptorProvider, sslProvider, dispatcherProvider, httpLoggingProvider, hostProvider);
    }
}
