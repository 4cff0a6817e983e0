/*
 * Builds an SMSVerificationInteractor from ten providers: identity and token repositories, the
 * send and prove SMS use cases, the verification view model, the onboarding flow, a scheduler,
 * analytics, the first-launch repository and a SessionTimer. The constructor only stores the
 * providers, and nothing is resolved until get or createPresenter runs. That call asks every
 * provider once and passes the results positionally to the interactor's constructor. create is a
 * static alias for the constructor with the same argument order.
 */
package com.solvarel.onboarding.verification;

import com.solvarel.analytics.core.AnalyticsService;
import com.solvarel.identity.IdentityRepository;
import com.solvarel.identity.token.TokenRepository;
import com.solvarel.onboarding.OnboardingFlow;
import com.solvarel.onboarding.utils.SessionTimer;
import com.solvarel.repositories.FirstTimeLaunchRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ProveSmsPresenterFactory implements Factory<SMSVerificationInteractor> {
  private final Provider<IdentityRepository> identityRepositoryProvider;
  private final Provider<PostSendSmsUseCase> postSendSmsUseCaseProvider;
  private final Provider<PostProveSmsUseCase> postProveSmsUseCaseProvider;
  private final Provider<SMSVerificationViewModel> smsVerificationViewModelProvider;
  private final Provider<TokenRepository> tokenRepositoryProvider;
  private final Provider<OnboardingFlow> onboardingFlowProvider;
  private final Provider<Scheduler> schedulerProvider;
  private final Provider<AnalyticsService> analyticsProvider;
  private final Provider<FirstTimeLaunchRepository> firstTimeLaunchRepositoryProvider;
  /**
   * Despite its name this provider supplies a SessionTimer, passed as the interactor's tenth
   * constructor argument.
   */
  private final Provider<SessionTimer> msisdnCheckSchedulerProvider;

  public ProveSmsPresenterFactory(
      Provider<IdentityRepository> identityRepositoryProvider,
      Provider<PostSendSmsUseCase> postSendSmsUseCaseProvider,
      Provider<PostProveSmsUseCase> postProveSmsUseCaseProvider,
      Provider<SMSVerificationViewModel> smsVerificationViewModelProvider,
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<OnboardingFlow> onboardingFlowProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<AnalyticsService> analyticsProvider,
      Provider<FirstTimeLaunchRepository> firstTimeLaunchRepositoryProvider,
      Provider<SessionTimer> msisdnCheckSchedulerProvider
  ) {  
    // These asserts only check for null when the runtime has assertions enabled. Without them a
    // null provider surfaces as a NullPointerException on the first get.
    assert identityRepositoryProvider != null;
    this.identityRepositoryProvider = identityRepositoryProvider;
    assert postSendSmsUseCaseProvider != null;
    this.postSendSmsUseCaseProvider = postSendSmsUseCaseProvider;
    assert postProveSmsUseCaseProvider != null;
    this.postProveSmsUseCaseProvider = postProveSmsUseCaseProvider;
    assert smsVerificationViewModelProvider != null;
    this.smsVerificationViewModelProvider = smsVerificationViewModelProvider;
    assert tokenRepositoryProvider != null;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    assert onboardingFlowProvider != null;
    this.onboardingFlowProvider = onboardingFlowProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert firstTimeLaunchRepositoryProvider != null;
    this.firstTimeLaunchRepositoryProvider = firstTimeLaunchRepositoryProvider;
    assert msisdnCheckSchedulerProvider != null;
    this.msisdnCheckSchedulerProvider = msisdnCheckSchedulerProvider;
  }

  /**
   * This is the Factory entry point, and it is interchangeable with createPresenter.
   */
  @Override
  public SMSVerificationInteractor get() {  
    return createPresenter();
  }

  public SMSVerificationInteractor createPresenter() {
    // Argument order must match the SMSVerificationInteractor constructor's parameter order. Java
    // evaluates the arguments left to right, so the identity repository is resolved first and the
    // SessionTimer last. If any get throws, the exception propagates and no interactor is
    // returned. Each successful call yields a new interactor.
    return new SMSVerificationInteractor(
        identityRepositoryProvider.get(),
        postSendSmsUseCaseProvider.get(),
        postProveSmsUseCaseProvider.get(),
        smsVerificationViewModelProvider.get(),
        tokenRepositoryProvider.get(),
        onboardingFlowProvider.get(),
        schedulerProvider.get(),
        analyticsProvider.get(),
        firstTimeLaunchRepositoryProvider.get(),
        msisdnCheckSchedulerProvider.get());
  }

  /**
   * Takes the same ten providers in the same order as the constructor and only forwards them.
   */
  public static Factory<SMSVerificationInteractor> create(
      Provider<IdentityRepository> identityRepositoryProvider,
      Provider<PostSendSmsUseCase> postSendSmsUseCaseProvider,
      Provider<PostProveSmsUseCase> postProveSmsUseCaseProvider,
      Provider<SMSVerificationViewModel> smsVerificationViewModelProvider,
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<OnboardingFlow> onboardingFlowProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<AnalyticsService> analyticsProvider,
      Provider<FirstTimeLaunchRepository> firstTimeLaunchRepositoryProvider,
      Provider<SessionTimer> msisdnCheckSchedulerProvider
  ) {  
    return new ProveSmsPresenterFactory(
        identityRepositoryProvider,
        postSendSmsUseCaseProvider,
        postProveSmsUseCaseProvider,
        smsVerificationViewModelProvider,
        tokenRepositoryProvider,
        onboardingFlowProvider,
        schedulerProvider,
        analyticsProvider,
        firstTimeLaunchRepositoryProvider,
        msisdnCheckSchedulerProvider);
  }
}
