/*
 * Dagger module for onboarding dependencies, each cached once per OnboardingScope component: the
 * Retrofit instance named veonApiRetrofit generates the API interface, and the repository is
 * constructed directly.
 */
package com.solvarel.onboarding.di

import com.solvarel.onboarding.OnboardingRepository
import com.solvarel.onboarding.api.OnboardingApi
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
class OnboardingModule {

    @OnboardingDagger.OnboardingScope
    @Provides
    fun provideOnboardingApi(@Named("veonApiRetrofit") retrofit: Retrofit): OnboardingApi {
        return retrofit.create(OnboardingApi::class.java)
    }

    @OnboardingDagger.OnboardingScope
    @Provides
    fun provideOnboardingRepository(): OnboardingRepository {
        return OnboardingRepository()
    }
}
