/*
 * Builds an Email2faVerificationInteractor from seven providers: router, one-time-password request
 * use case, an Email2faPresenter, scheduler, analytics, first-time-launch repository and session
 * timer. get() delegates to createPresenter(), which reads each provider once per call and passes
 * the values in that fixed order. The constructor never calls get(), so the providers are first
 * read in createPresenter().
 */
package com.solvarel.onboarding.email2fa;

import com.solvarel.analytics.core.AnalyticsService;
import com.solvarel.onboarding.email2fa.verification.Email2faPresenter;
import com.solvarel.onboarding.email2fa.verification.RequestEmailOneTimePasswordUseCase;
import com.solvarel.onboarding.utils.SessionTimer;
import com.solvarel.repositories.FirstTimeLaunchRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class Email2faPresenterFactory
  implements Factory
{
  private final Provider<Email2faVerificationRouter> routerProvider;
  private final Provider<RequestEmailOneTimePasswordUseCase> requestEmailOneTimePasswordUseCaseProvider;
  /**
   * Holds the Email2faPresenter provider from the constructor's email2faPresenterProvider
   * parameter. Its value becomes the third argument to Email2faVerificationInteractor.
   */
  private final Provider<Email2faPresenter> proveEmailOneTimePasswordUseCaseProvider;
  /**
   * Holds the Scheduler provider passed in as observeSchedulerProvider.
   */
  private final Provider<Scheduler> schedulerProvider;
  private final Provider<AnalyticsService> analyticsProvider;
  private final Provider<FirstTimeLaunchRepository> firstTimeLaunchRepositoryProvider;
  /**
   * Holds the SessionTimer provider.
   */
  private final Provider<SessionTimer> tickTimerProvider;
  
  @Override
  public Object get()
  {
    return createPresenter();
  }
  
  /**
   * Parameter names differ from field names: requestPasswordProvider goes to
   * requestEmailOneTimePasswordUseCaseProvider and firstTimeLaunchProvider goes to
   * firstTimeLaunchRepositoryProvider.
   */
  public Email2faPresenterFactory(Provider<Email2faVerificationRouter> routerProvider, Provider<RequestEmailOneTimePasswordUseCase> requestPasswordProvider, Provider<Email2faPresenter> email2faPresenterProvider, Provider<Scheduler> observeSchedulerProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<FirstTimeLaunchRepository> firstTimeLaunchProvider, Provider<SessionTimer> tickTimerProvider)
  {
    // Each assert guards one parameter and runs only with assertions enabled. With them off, a
    // null provider is kept and fails with a NullPointerException when createPresenter() reads it.
    assert (routerProvider != null);
    this.routerProvider = routerProvider;
    assert (requestPasswordProvider != null);
    requestEmailOneTimePasswordUseCaseProvider = requestPasswordProvider;
    assert (email2faPresenterProvider != null);
    proveEmailOneTimePasswordUseCaseProvider = email2faPresenterProvider;
    assert (observeSchedulerProvider != null);
    schedulerProvider = observeSchedulerProvider;
    assert (analyticsServiceProvider != null);
    analyticsProvider = analyticsServiceProvider;
    assert (firstTimeLaunchProvider != null);
    firstTimeLaunchRepositoryProvider = firstTimeLaunchProvider;
    assert (tickTimerProvider != null);
    this.tickTimerProvider = tickTimerProvider;
  }
  
  public Email2faVerificationInteractor createPresenter()
  {
    // All seven argument types differ, so a reordering breaks compilation instead of wiring a
    // value into the wrong slot.
    return new Email2faVerificationInteractor(routerProvider.get(), requestEmailOneTimePasswordUseCaseProvider.get(), proveEmailOneTimePasswordUseCaseProvider.get(), schedulerProvider.get(), analyticsProvider.get(), firstTimeLaunchRepositoryProvider.get(), tickTimerProvider.get());
  }
  
  public static Factory<Email2faVerificationInteractor> create(Provider<Email2faVerificationRouter> routerProvider, Provider<RequestEmailOneTimePasswordUseCase> requestPasswordProvider, Provider<Email2faPresenter> email2faPresenterProvider, Provider<Scheduler> observeSchedulerProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<FirstTimeLaunchRepository> firstTimeLaunchProvider, Provider<SessionTimer> tickTimerProvider)
  {
    return new Email2faPresenterFactory(routerProvider, requestPasswordProvider, email2faPresenterProvider, observeSchedulerProvider, analyticsServiceProvider, firstTimeLaunchProvider, tickTimerProvider);
  }
}
