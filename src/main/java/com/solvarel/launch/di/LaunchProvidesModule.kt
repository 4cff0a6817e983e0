/*
 * Builds the discovery API client from the Retrofit instance supplied to it.
 */
package com.solvarel.launch.di

import com.jaldatro.veon.sdk.onboarding.discovery.DiscoveryApi
import retrofit2.Retrofit

class LaunchProvidesModule {

    fun provideDiscoveryApi(retrofit: Retrofit): DiscoveryApi = retrofit.create(DiscoveryApi::class.java)
}
