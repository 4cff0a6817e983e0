package com.solvarel.onboarding.verification;

import com.solvarel.common.response.ParserProvider;
import com.solvarel.onboarding.api.OnboardingApi;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Builds a PostProveSmsUseCaseImpl from four providers; every get() constructs a new instance and
 * calls get() on each provider again.
 */
public final class VerificationPresenterFactory implements Factory<PostProveSmsUseCaseImpl> {
  private final Provider<OnboardingApi> onboardingApiProvider;
  private final Provider<SMSVerificationSessionRepository> useCaseProvider;
  private final Provider<Scheduler> schedulerProvider;
  private final Provider<ParserProvider> analyticsProvider;

  public VerificationPresenterFactory(
      Provider<OnboardingApi> onboardingApiProvider,
      Provider<SMSVerificationSessionRepository> useCaseProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<ParserProvider> analyticsProvider
  ) {  
    // These checks run only when assertions are enabled; with them off a null provider is stored
    // and fails at the first get().
    assert onboardingApiProvider != null;
    this.onboardingApiProvider = onboardingApiProvider;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PostProveSmsUseCaseImpl get() {  
    return createPresenter();
  }

  public PostProveSmsUseCaseImpl createPresenter() {
    // Each argument has a distinct type, so reordering them against the PostProveSmsUseCaseImpl
    // constructor fails to compile rather than passing a wrong value.
    return new PostProveSmsUseCaseImpl(
        onboardingApiProvider.get(),
        useCaseProvider.get(),
        schedulerProvider.get(),
        analyticsProvider.get());
  }

  public static Factory<PostProveSmsUseCaseImpl> create(
      Provider<OnboardingApi> onboardingApiProvider,
      Provider<SMSVerificationSessionRepository> useCaseProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<ParserProvider> analyticsProvider
  ) {  
    return new VerificationPresenterFactory(
        onboardingApiProvider, useCaseProvider, schedulerProvider, analyticsProvider);
  }
}
