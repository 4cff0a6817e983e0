/*
 * Creates an OptionsListInteractor from three providers, a PaymentOptionRepository, an
 * OptionsListSelectionRepository and a Scheduler, taking one value from each on every get() and
 * passing them straight into the constructor. No members-injection step follows and nothing is
 * cached, so any sharing of repositories or schedulers between interactors comes from the
 * providers themselves.
 */
package com.solvarel.payment.option.list;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import com.solvarel.payment.option.OptionsListSelectionRepository;
import com.solvarel.payment.option.PaymentOptionRepository;

import dagger.internal.Factory;

public final class OptionsPresenterFactory
  implements Factory<OptionsListInteractor>
{
  private final Provider<PaymentOptionRepository> paymentOptionRepositoryProvider;
  private final Provider<OptionsListSelectionRepository> optionsListSelectionRepositoryProvider;
  private final Provider<Scheduler> schedulerProvider;
  
  @Override
  public OptionsListInteractor get()
  {
    // get and createInstance do the same work; get is the method required by the Factory
    // interface.
    return createInstance();
  }
  
  public OptionsPresenterFactory(Provider<PaymentOptionRepository> paymentOptionRepositoryProvider, Provider<OptionsListSelectionRepository> optionsListSelectionRepositoryProvider, Provider<Scheduler> schedulerProvider)
  {
    // These asserts check for null providers only when assertions are enabled.
    assert paymentOptionRepositoryProvider != null;
    this.paymentOptionRepositoryProvider = paymentOptionRepositoryProvider;
    assert optionsListSelectionRepositoryProvider != null;
    this.optionsListSelectionRepositoryProvider = optionsListSelectionRepositoryProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }
  
  public OptionsListInteractor createInstance()
  {
    return new OptionsListInteractor(paymentOptionRepositoryProvider.get(), optionsListSelectionRepositoryProvider.get(), schedulerProvider.get());
  }
  
  public static Factory<OptionsListInteractor> create(Provider<PaymentOptionRepository> paymentOptionRepositoryProvider, Provider<OptionsListSelectionRepository> optionsListSelectionRepositoryProvider, Provider<Scheduler> schedulerProvider)
  {
    return new OptionsPresenterFactory(paymentOptionRepositoryProvider, optionsListSelectionRepositoryProvider, schedulerProvider);
  }
}
