/*
 * Tells Dagger which implementation to hand out for each provider interface and supplies the
 * response parser. The abstract @Binds methods only map an interface to its implementation class,
 * which Dagger builds itself, while the companion object holds the one method that constructs an
 * object.
 */
package com.solvarel.di

import com.google.gson.Gson
import com.solvarel.common.response.GsonParserProvider
import com.solvarel.common.response.ParserProvider
import com.solvarel.providers.ConnectivityProvider
import com.solvarel.providers.ConnectivityProviderImpl
import com.solvarel.providers.HeadlineMessageProvider
import com.solvarel.providers.HeadlineMessageProviderImpl
import com.solvarel.providers.LocationProvider
import com.solvarel.providers.LocationProviderImpl
import com.solvarel.providers.NetworkServiceProvider
import com.solvarel.providers.NetworkServiceProviderImpl
import com.solvarel.providers.ResourceProvider
import com.solvarel.providers.ResourceProviderImpl
import com.solvarel.providers.ServerTimeProvider
import com.solvarel.providers.ServerTimeProviderImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
abstract class ProvidersModule {

    /**
     * No scope is set on these bindings, so whether an implementation is reused depends on the
     * implementation class's own annotations.
     */
    @Binds
    abstract fun provideConnectivityProvider(provider: ConnectivityProviderImpl): ConnectivityProvider

    @Binds
    abstract fun provideHeadlineMessageProvider(headlineMessageProvider: HeadlineMessageProviderImpl): HeadlineMessageProvider

    @Binds
    abstract fun provideLocationProvider(locationProvider: LocationProviderImpl): LocationProvider

    @Binds
    abstract fun provideNetworkServiceProvider(provider: NetworkServiceProviderImpl): NetworkServiceProvider

    @Binds
    abstract fun provideResourceProvider(resources: ResourceProviderImpl): ResourceProvider

    @Binds
    abstract fun provideServerTimeProvider(provider: ServerTimeProviderImpl): ServerTimeProvider

    @Module
    companion object {
        /**
         * Wraps the injected Gson once per singleton component, so every ParserProvider consumer
         * shares one parser.
         */
        @JvmStatic
        @Provides
        @Singleton
        fun gsonParserProvider(gson: Gson): ParserProvider = GsonParserProvider(gson)
    }
}
