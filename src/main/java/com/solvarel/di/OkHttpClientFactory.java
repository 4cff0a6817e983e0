/*
 * Assembles the OkHttpClient through ClientModule.provideTokenInterceptorOkHttpClient. Its inputs
 * are two Long timeouts, a token-refresh Authenticator, six Interceptors, an
 * HttpLoggingInterceptor and a CertificatePinnerConfig. Each get() asks each of the eleven
 * providers once, left to right in argument order, then calls the module, and no part of the
 * client is kept here. The field declaration order differs from the constructor order and means
 * nothing. Only the argument order in provideOkHttpClient decides which provider feeds which
 * module parameter.
 */
package com.solvarel.di;

import javax.inject.Provider;

import com.solvarel.common.network.CertificatePinnerConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory implements Factory {
    /**
     * provideOkHttpClient unboxes this value with longValue(), so a null from this provider throws
     * NullPointerException before the module is reached.
     */
    private final Provider<Long> connectTimeoutProvider;
    private final Provider<okhttp3.Authenticator> tokenRefreshAuthenticatorProvider;
    private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
    private final ClientModule module;
    private final Provider<okhttp3.Interceptor> dynamicUrlInterceptorProvider;
    private final Provider<okhttp3.Interceptor> installationIdInterceptorProvider;
    private final Provider<okhttp3.Interceptor> userAgentInterceptorProvider;
    private final Provider<CertificatePinnerConfig> certificatePinnerProvider;
    private final Provider<okhttp3.Interceptor> languageInterceptorProvider;
    private final Provider<okhttp3.Interceptor> tokenInterceptorProvider;
    private final Provider<okhttp3.Interceptor> stubsInterceptorProvider;
    /**
     * Same type as connectTimeoutProvider and passed second to the module, so swapping these two
     * fields silently swaps the two timeouts.
     */
    private final Provider<Long> readTimeoutProvider;

    /**
     * Six dependencies share the type Provider<okhttp3.Interceptor>, and both timeouts are Provider<Long>,
     * so swapping any two of them still compiles. This parameter order must match create() and the
     * module method's argument order.
     */
    public OkHttpClientFactory(ClientModule module, Provider<Long> connectTimeoutProvider, Provider<Long> readTimeoutProvider, Provider<okhttp3.Authenticator> tokenRefreshAuthenticatorProvider, Provider<okhttp3.Interceptor> tokenInterceptorProvider, Provider<okhttp3.Interceptor> installationIdInterceptorProvider, Provider<okhttp3.Interceptor> dynamicUrlInterceptorProvider, Provider<okhttp3.Interceptor> languageInterceptorProvider, Provider<okhttp3.Interceptor> userAgentInterceptorProvider, Provider<okhttp3.Interceptor> stubsInterceptorProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<CertificatePinnerConfig> certificatePinnerProvider) {
        // With assertions disabled, the JVM default, none of these checks runs, and a null
        // provider fails only when get() dereferences it.
        assert module != null;
        this.module = module;
        assert connectTimeoutProvider != null;
        this.connectTimeoutProvider = connectTimeoutProvider;
        assert readTimeoutProvider != null;
        this.readTimeoutProvider = readTimeoutProvider;
        assert tokenRefreshAuthenticatorProvider != null;
        this.tokenRefreshAuthenticatorProvider = tokenRefreshAuthenticatorProvider;
        assert tokenInterceptorProvider != null;
        this.tokenInterceptorProvider = tokenInterceptorProvider;
        assert installationIdInterceptorProvider != null;
        this.installationIdInterceptorProvider = installationIdInterceptorProvider;
        assert dynamicUrlInterceptorProvider != null;
        this.dynamicUrlInterceptorProvider = dynamicUrlInterceptorProvider;
        assert languageInterceptorProvider != null;
        this.languageInterceptorProvider = languageInterceptorProvider;
        assert userAgentInterceptorProvider != null;
        this.userAgentInterceptorProvider = userAgentInterceptorProvider;
        assert stubsInterceptorProvider != null;
        this.stubsInterceptorProvider = stubsInterceptorProvider;
        assert loggingInterceptorProvider != null;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        assert certificatePinnerProvider != null;
        this.certificatePinnerProvider = certificatePinnerProvider;
    }

    @Override
    public Object get() {
        // Because the class implements the raw Factory type, get() returns Object. create()
        // exposes the same object as Factory<okhttp3.OkHttpClient>.
        return provideOkHttpClient();
    }

    public okhttp3.OkHttpClient provideOkHttpClient() {
        // The six Interceptor arguments are passed in this order: token, installation id, dynamic
        // URL, language, user agent, stubs. Reordering them here still compiles and hands each
        // module parameter a different interceptor.
        return Preconditions.checkNotNull(this.module.provideTokenInterceptorOkHttpClient(this.connectTimeoutProvider.get().longValue(), this.readTimeoutProvider.get().longValue(), this.tokenRefreshAuthenticatorProvider.get(), this.tokenInterceptorProvider.get(), this.installationIdInterceptorProvider.get(), this.dynamicUrlInterceptorProvider.get(), this.languageInterceptorProvider.get(), this.userAgentInterceptorProvider.get(), this.stubsInterceptorProvider.get(), this.loggingInterceptorProvider.get(), this.certificatePinnerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Mirrors the constructor's parameter list one for one and forwards the arguments unchanged.
     */
    public static Factory<okhttp3.OkHttpClient> create(ClientModule module, Provider<Long> connectTimeoutProvider, Provider<Long> readTimeoutProvider, Provider<okhttp3.Authenticator> tokenRefreshAuthenticatorProvider, Provider<okhttp3.Interceptor> tokenInterceptorProvider, Provider<okhttp3.Interceptor> installationIdInterceptorProvider, Provider<okhttp3.Interceptor> dynamicUrlInterceptorProvider, Provider<okhttp3.Interceptor> languageInterceptorProvider, Provider<okhttp3.Interceptor> userAgentInterceptorProvider, Provider<okhttp3.Interceptor> stubsInterceptorProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<CertificatePinnerConfig> certificatePinnerProvider) {
        return new OkHttpClientFactory(module, connectTimeoutProvider, readTimeoutProvider, tokenRefreshAuthenticatorProvider, tokenInterceptorProvider, installationIdInterceptorProvider, dynamicUrlInterceptorProvider, languageInterceptorProvider, userAgentInterceptorProvider, stubsInterceptorProvider, loggingInterceptorProvider, certificatePinnerProvider);
    }
}
