/*
 * Dagger factory for ApplicationService, which receives the Application, an EnsureOfferUseCase and
 * a Scheduler through its constructor; no field injection step follows.
 */
package com.solvarel.services;

import android.app.Application;

import com.solvarel.content.contentfull.EnsureOfferUseCase;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ServiceFactory
 implements dagger.internal.Factory<ApplicationService> {
  private final Provider<Application> applicationProvider;
  private final Provider<EnsureOfferUseCase> ensureOfferUseCaseProvider;
  private final Provider<Scheduler> schedulerProvider;

  /**
   * Parameter order, field order and the argument order in get() all match: application, use case,
   * scheduler.
   */
  public ServiceFactory(Provider<Application> applicationProvider, Provider<EnsureOfferUseCase> ensureOfferUseCaseProvider, Provider<Scheduler> schedulerProvider)
  {
    // Checked only with assertions enabled; a null provider otherwise fails at get().
    assert (applicationProvider != null);
    this.applicationProvider = applicationProvider;
    assert (ensureOfferUseCaseProvider != null);
    this.ensureOfferUseCaseProvider = ensureOfferUseCaseProvider;
    assert (schedulerProvider != null);
    this.schedulerProvider = schedulerProvider;
  }

  public static dagger.internal.Factory<ApplicationService> create(Provider<Application> applicationProvider, Provider<EnsureOfferUseCase> ensureOfferUseCaseProvider, Provider<Scheduler> schedulerProvider)
  {
    return new ServiceFactory(applicationProvider, ensureOfferUseCaseProvider, schedulerProvider);
  }

  @Override
  public ApplicationService get()
  {
    // Providers resolve left to right, so the Application is obtained before the use case and the
    // scheduler; each call constructs a new ApplicationService.
    return new ApplicationService(this.applicationProvider.get(), this.ensureOfferUseCaseProvider.get(), this.schedulerProvider.get());
  }
}
