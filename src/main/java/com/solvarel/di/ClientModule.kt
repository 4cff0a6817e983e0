package com.solvarel.di

import android.content.Context
import com.solvarel.common.network.CertificatePinnerConfig
import com.jaldatro.common.logging.Logger
import com.jaldatro.veon.sdk.dagger.environment.EnvironmentConfig
import dagger.Module
import dagger.Provides
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Named
import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * This is the Dagger module designed for HTTP client dependencies: the base url, timeouts,
 * logging and the [okhttp3.OkHttpClient] instances used for REST APIs.
 */
@Module
class ClientModule {
    @Provides
    fun provideBaseUrl(environmentConfig: EnvironmentConfig): HttpUrl {
        return environmentConfig.baseUrl
    }

    /**
     * Creates and provides an [okhttp3.OkHttpClient] object to be used as base HTTP client for
     * the business-logic REST API. It pins the configured certificate, authenticates with
     * [tokenRefreshAuthenticator], adds the given interceptors and logs traffic through
     * [loggingInterceptor] as a network interceptor.
     *
     * @param connectTimeoutInSeconds - "connectTimeoutInSeconds" value.
     * @param readTimeoutInSeconds - "readTimeoutInSeconds" value.
     * @param loggingInterceptor - the [okhttp3.logging.HttpLoggingInterceptor] instance
     */
    @Provides
    fun provideTokenInterceptorOkHttpClient(@Named("connectTimeoutInSeconds") connectTimeoutInSeconds: Long,
                                            @Named("readTimeoutInSeconds") readTimeoutInSeconds: Long,
                                            tokenRefreshAuthenticator: Authenticator,
                                            tokenInterceptor: Interceptor,
                                            installationIdInterceptor: Interceptor,
                                            dynamicUrlInterceptor: Interceptor,
                                            languageInterceptor: Interceptor,
                                            userAgentInterceptor: Interceptor,
                                            stubsInterceptor: Interceptor,
                                            loggingInterceptor: HttpLoggingInterceptor,
                                            certificatePinner: CertificatePinnerConfig): OkHttpClient {
        // Pins are checked only for hosts matching the pattern; the spread passes the pin array as
        // varargs. This local shadows the parameter of the same name.
        val certificatePinner = CertificatePinner.Builder()
                .add(certificatePinner.pattern, *certificatePinner.pins).build()
        // Application interceptors run in the order added: dynamic URL, user agent, token,
        // installation id, stubs, then language. Reordering changes which request each one sees.
        val builder = OkHttpClient.Builder()
                .connectTimeout(connectTimeoutInSeconds, TimeUnit.SECONDS)
                .readTimeout(readTimeoutInSeconds, TimeUnit.SECONDS)
                .authenticator(tokenRefreshAuthenticator)
                .addInterceptor(dynamicUrlInterceptor)
                .certificatePinner(certificatePinner)
                .addInterceptor(userAgentInterceptor)
                .addInterceptor(tokenInterceptor)
                .addInterceptor(installationIdInterceptor)
                .addInterceptor(stubsInterceptor)
                .addInterceptor(languageInterceptor)
        // As a network interceptor it logs the request as sent, with headers added by the
        // interceptors above, and logs each retry made after the authenticator.
        builder.addNetworkInterceptor(loggingInterceptor)
        return builder.build()
    }

    @Provides
    fun provideOkHttpClientWithCache(@Named("connectTimeoutInSeconds") connectTimeoutInSeconds: Long,
                                     @Named("readTimeoutInSeconds") readTimeoutInSeconds: Long,
                                     context: Context): OkHttpClient {
        // No pinner, authenticator or interceptors here. The cache limit is 10 × 1024 × 1024 =
        // 10485760 bytes, under the app cache directory, which Android may clear.
        return OkHttpClient.Builder()
                .connectTimeout(connectTimeoutInSeconds, TimeUnit.SECONDS)
                .readTimeout(readTimeoutInSeconds, TimeUnit.SECONDS)
                // 10 MiB response cache
                .cache(Cache(File(context.cacheDir, "networkCache"), 10485760L))
                .build()
    }

    @Provides
    fun provideHttpLoggingInterceptor(logger: HttpLoggingInterceptor.Logger): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor(logger)
        // BASIC logs only the request line and the response status, size and timing.
        interceptor.level = HttpLoggingInterceptor.Level.BASIC
        return interceptor
    }

    @Provides
    fun provideLogger(): HttpLoggingInterceptor.Logger {
        // Sends every OkHttp log line to the app Logger.
        return HttpLoggingInterceptor.Logger { message -> Logger.log(message) }
    }

    @Provides
    @Named("connectTimeoutInSeconds")
    fun provideConnectTimeoutInSeconds(): Long {
        // Read as seconds by both clients, so this is a 100 s connect timeout.
        return 100
    }

    @Provides
    @Named("readTimeoutInSeconds")
    fun provideReadTimeoutInSeconds(): Long {
        return 100
    }
}
