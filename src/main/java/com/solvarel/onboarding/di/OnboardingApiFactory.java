/*
 * Wraps OnboardingModule.provideOnboardingApi as a Dagger Factory. Each get() fetches a Retrofit
 * from its provider, asks the module to build an OnboardingApi from it, and rejects a null result.
 */
package com.solvarel.onboarding.di;

import com.solvarel.onboarding.api.OnboardingApi;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class OnboardingApiFactory implements Factory<OnboardingApi> {
  private final OnboardingModule module;
  private final Provider<Retrofit> retrofitProvider;

  public OnboardingApiFactory(OnboardingModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OnboardingApi get() {
    // A null from the module turns into a NullPointerException with this message instead of being
    // handed on as a dependency.
    return Preconditions.checkNotNull( module.provideOnboardingApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OnboardingApi> create(OnboardingModule module, Provider<Retrofit> retrofitProvider) {
    return new OnboardingApiFactory(module, retrofitProvider);
  }
}
