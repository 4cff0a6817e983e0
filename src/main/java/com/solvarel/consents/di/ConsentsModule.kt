/*
 * Dagger module that creates the ConsentsApi implementation from the graph's Retrofit instance
 * through a static companion provider.
 */
package com.solvarel.consents.di

import com.solvarel.consents.network.ConsentsApi
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
abstract class ConsentsModule {

    companion object {

        @Provides
        @JvmStatic
        fun provideConsentsApi(retrofit: Retrofit): ConsentsApi =
                retrofit.create(ConsentsApi::class.java)
    }
}
