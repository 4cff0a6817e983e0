/*
 * Dagger Factory for OnboardingFlow: each get() calls OnboardingModule.provideOnboardingRepository
 * and turns a null result into a NullPointerException with the shown message.
 */
package com.solvarel.onboarding.di;

import com.solvarel.onboarding.OnboardingFlow;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class OnboardingProviderFactory implements Factory<OnboardingFlow> {
  private final OnboardingModule module;

  /**
   * The module is the only input, so get() reads no provider.
   */
  public OnboardingProviderFactory(OnboardingModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OnboardingFlow get() {
    return Preconditions.checkNotNull( module.provideOnboardingRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OnboardingFlow> create(OnboardingModule module) {
    return new OnboardingProviderFactory(module);
  }
}
