/*
 * Holds six providers and combines their current values into a new AddEmailInteractor: a router,
 * an email form helper, a scheduler, an analytics service, an identity repository and an
 * update-user use case. No members injector runs afterwards, so the interactor receives every
 * dependency through its constructor.
 */
package com.solvarel.email.addemail;

import io.reactivex.Scheduler;

import com.solvarel.analytics.core.AnalyticsService;
import com.solvarel.identity.IdentityRepository;
import com.solvarel.identity.usecases.UpdateUserUseCase;
import com.solvarel.utils.factory.EmailFormHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new controller on every get(). The six provided values go to the constructor in this
 * order, so reordering the controller's parameters needs the same change here.
 */
public final class AddEmailPresenterFactory implements Factory<AddEmailInteractor> {
  private final Provider<AddEmailRouter> routerProvider;

  private final Provider<EmailFormHelper> formHelperProvider;

  /**
   * The scheduler is requested only by its type. Which scheduler the interactor gets depends
   * entirely on the binding that supplies this provider.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<AnalyticsService> analyticsProvider;

  private final Provider<IdentityRepository> identityRepositoryProvider;

  private final Provider<UpdateUserUseCase> updateUserUseCaseProvider;

  public AddEmailPresenterFactory(
      Provider<AddEmailRouter> routerProvider,
      Provider<EmailFormHelper> formHelperProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<AnalyticsService> analyticsProvider,
      Provider<IdentityRepository> identityRepositoryProvider,
      Provider<UpdateUserUseCase> updateUserUseCaseProvider) {  
    // These null checks are asserts and run only with assertions enabled. With assertions off, a
    // null provider is accepted here and fails with a NullPointerException in get().
    assert routerProvider != null;
    this.routerProvider = routerProvider;
    assert formHelperProvider != null;
    this.formHelperProvider = formHelperProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert identityRepositoryProvider != null;
    this.identityRepositoryProvider = identityRepositoryProvider;
    assert updateUserUseCaseProvider != null;
    this.updateUserUseCaseProvider = updateUserUseCaseProvider;
  }

  @Override
  public AddEmailInteractor get() {  
    // The providers are read left to right. If one throws, the later ones are never called and no
    // interactor is built.
    return new AddEmailInteractor(routerProvider.get(), formHelperProvider.get(), schedulerProvider.get(), analyticsProvider.get(),
        identityRepositoryProvider.get(), updateUserUseCaseProvider.get());
  }

  public static Factory<AddEmailInteractor> create(
      Provider<AddEmailRouter> routerProvider,
      Provider<EmailFormHelper> formHelperProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<AnalyticsService> analyticsProvider,
      Provider<IdentityRepository> identityRepositoryProvider,
      Provider<UpdateUserUseCase> updateUserUseCaseProvider) {  
    // create takes the same arguments in the same order as the constructor, so a dependency added
    // to one must be added to both.
    return new AddEmailPresenterFactory(routerProvider, formHelperProvider, schedulerProvider, analyticsProvider,
        identityRepositoryProvider, updateUserUseCaseProvider);
  }
}
