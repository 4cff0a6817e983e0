/*
 * Produces a PostSendSmsUseCaseImpl from five providers: the onboarding API, a ParserProvider, the
 * identity repository, the SMS verification session repository and a scheduler. Providers are
 * stored at construction and resolved only when get or createSmsVerification runs. They are
 * resolved once per call, so every call yields a new use case object.
 */
package com.solvarel.onboarding.verification;

import com.solvarel.common.response.ParserProvider;
import com.solvarel.identity.IdentityRepository;
import com.solvarel.onboarding.api.OnboardingApi;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SmsVerificationFactory implements Factory<PostSendSmsUseCaseImpl> {
  private final Provider<OnboardingApi> onboardingApiProvider;
  private final Provider<ParserProvider> parserProviderProvider;
  private final Provider<IdentityRepository> identityProvider;
  /**
   * The session repository is also handed to the prove use case by VerificationPresenterFactory,
   * and UseCaseFactory can supply it. Whether both use cases see the same repository depends on
   * how this provider is bound.
   */
  private final Provider<SMSVerificationSessionRepository> sessionRepositoryProvider;
  private final Provider<Scheduler> schedulerProvider;

  public SmsVerificationFactory(
      Provider<OnboardingApi> onboardingApiProvider,
      Provider<ParserProvider> parserProviderProvider,
      Provider<IdentityRepository> identityProvider,
      Provider<SMSVerificationSessionRepository> sessionRepositoryProvider,
      Provider<Scheduler> schedulerProvider
  ) {  
    // The null checks here are asserts, so they are active only with assertions enabled.
    assert onboardingApiProvider != null;
    this.onboardingApiProvider = onboardingApiProvider;
    assert parserProviderProvider != null;
    this.parserProviderProvider = parserProviderProvider;
    assert identityProvider != null;
    this.identityProvider = identityProvider;
    assert sessionRepositoryProvider != null;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PostSendSmsUseCaseImpl get() {  
    return createSmsVerification();
  }

  public PostSendSmsUseCaseImpl createSmsVerification() {
    // Values are passed in the order the providers were received: api, ParserProvider, identity,
    // session repository, scheduler.
    return new PostSendSmsUseCaseImpl(
        onboardingApiProvider.get(),
        parserProviderProvider.get(),
        identityProvider.get(),
        sessionRepositoryProvider.get(),
        schedulerProvider.get());
  }

  public static Factory<PostSendSmsUseCaseImpl> create(
      Provider<OnboardingApi> onboardingApiProvider,
      Provider<ParserProvider> parserProviderProvider,
      Provider<IdentityRepository> identityProvider,
      Provider<SMSVerificationSessionRepository> sessionRepositoryProvider,
      Provider<Scheduler> schedulerProvider
  ) {  
    // Passes the providers straight through in the constructor's order.
    return new SmsVerificationFactory(
        onboardingApiProvider, parserProviderProvider, identityProvider, sessionRepositoryProvider, schedulerProvider);
  }
}
