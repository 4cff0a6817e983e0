/*
 * Dagger module that creates the DiscoveryApi Retrofit service from the Retrofit bound under the
 * name countryCodeInterceptorRetrofit.
 */
package com.solvarel.onboarding.discovery

import com.jaldatro.veon.sdk.onboarding.discovery.DiscoveryApi
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
class DiscoveryProvidesModule {

    @Provides
    fun provideDiscoveryApi(@Named("countryCodeInterceptorRetrofit") retrofit: Retrofit): DiscoveryApi =
        retrofit.create(DiscoveryApi::class.java)
}
