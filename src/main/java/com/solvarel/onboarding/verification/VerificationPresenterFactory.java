/*
 * Builds a PostProveSmsUseCaseImpl from the onboarding API, the SMS verification session
 * repository, a scheduler and a ParserProvider. The providers are stored unresolved, and each get
 * or createPresenter call asks all four once and constructs a new instance.
 */
package com.solvarel.onboarding.verification;

import com.solvarel.common.response.ParserProvider;
import com.solvarel.onboarding.api.OnboardingApi;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class VerificationPresenterFactory implements Factory<PostProveSmsUseCaseImpl> {
  private final Provider<OnboardingApi> onboardingApiProvider;
  private final Provider<SMSVerificationSessionRepository> sessionRepositoryProvider;
  private final Provider<Scheduler> schedulerProvider;
  /**
   * ParserProvider comes last here, whereas SmsVerificationFactory passes it second. Each factory
   * follows its own target's constructor order.
   */
  private final Provider<ParserProvider> parserProviderProvider;

  public VerificationPresenterFactory(
      Provider<OnboardingApi> onboardingApiProvider,
      Provider<SMSVerificationSessionRepository> sessionRepositoryProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<ParserProvider> parserProviderProvider
  ) {  
    // These asserts do nothing unless assertions are enabled.
    assert onboardingApiProvider != null;
    this.onboardingApiProvider = onboardingApiProvider;
    assert sessionRepositoryProvider != null;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert parserProviderProvider != null;
    this.parserProviderProvider = parserProviderProvider;
  }

  @Override
  public PostProveSmsUseCaseImpl get() {  
    return createPresenter();
  }

  public PostProveSmsUseCaseImpl createPresenter() {
    // Arguments are evaluated left to right, so the API provider is resolved first and the parser
    // provider last. An exception from any get stops construction.
    return new PostProveSmsUseCaseImpl(
        onboardingApiProvider.get(),
        sessionRepositoryProvider.get(),
        schedulerProvider.get(),
        parserProviderProvider.get());
  }

  public static Factory<PostProveSmsUseCaseImpl> create(
      Provider<OnboardingApi> onboardingApiProvider,
      Provider<SMSVerificationSessionRepository> sessionRepositoryProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<ParserProvider> parserProviderProvider
  ) {  
    return new VerificationPresenterFactory(
        onboardingApiProvider, sessionRepositoryProvider, schedulerProvider, parserProviderProvider);
  }
}
