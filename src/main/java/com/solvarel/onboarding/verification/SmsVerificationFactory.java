package com.solvarel.onboarding.verification;

import com.solvarel.common.response.ParserProvider;
import com.solvarel.identity.IdentityRepository;
import com.solvarel.onboarding.api.OnboardingApi;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Builds a PostSendSmsUseCaseImpl from five providers; each get() yields a new instance with fresh
 * get() calls on every provider.
 */
public final class SmsVerificationFactory implements Factory<PostSendSmsUseCaseImpl> {
  private final Provider<OnboardingApi> onboardingApiProvider;
  private final Provider<ParserProvider> analyticsProvider;
  private final Provider<IdentityRepository> identityProvider;
  private final Provider<SMSVerificationSessionRepository> useCaseProvider;
  private final Provider<Scheduler> schedulerProvider;

  public SmsVerificationFactory(
      Provider<OnboardingApi> onboardingApiProvider,
      Provider<ParserProvider> analyticsProvider,
      Provider<IdentityRepository> identityProvider,
      Provider<SMSVerificationSessionRepository> useCaseProvider,
      Provider<Scheduler> schedulerProvider
  ) {  
    // These checks run only when assertions are enabled; with them off a null provider is stored
    // and fails with a NullPointerException at the first get().
    assert onboardingApiProvider != null;
    this.onboardingApiProvider = onboardingApiProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert identityProvider != null;
    this.identityProvider = identityProvider;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PostSendSmsUseCaseImpl get() {  
    return createSmsVerification();
  }

  public PostSendSmsUseCaseImpl createSmsVerification() {
    // Values are passed in the order the providers were received: api, ParserProvider, identity,
    // session repository, y.
    return new PostSendSmsUseCaseImpl(
        onboardingApiProvider.get(),
        analyticsProvider.get(),
        identityProvider.get(),
        useCaseProvider.get(),
        schedulerProvider.get());
  }

  public static Factory<PostSendSmsUseCaseImpl> create(
      Provider<OnboardingApi> onboardingApiProvider,
      Provider<ParserProvider> analyticsProvider,
      Provider<IdentityRepository> identityProvider,
      Provider<SMSVerificationSessionRepository> useCaseProvider,
      Provider<Scheduler> schedulerProvider
  ) {  
    return new SmsVerificationFactory(
        onboardingApiProvider, analyticsProvider, identityProvider, useCaseProvider, schedulerProvider);
  }
}
