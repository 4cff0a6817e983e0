package com.solvarel.payment.option.list;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import com.solvarel.payment.option.OptionsListSelectionRepository;
import com.solvarel.payment.option.PaymentOptionRepository;

import dagger.internal.Factory;

/**
 * Builds a new OptionsListInteractor on every get(); the presenter is built by
 * OptionsListPresenterFactory.
 */
public final class OptionsPresenterFactory
  implements Factory<OptionsListInteractor>
{
  private final Provider<PaymentOptionRepository> optionsProvider;
  private final Provider<OptionsListSelectionRepository> sourceProvider;
  private final Provider<Scheduler> schedulerProvider;
  
  @Override
  public OptionsListInteractor get()
  {
    return createInstance();
  }
  
  public OptionsPresenterFactory(Provider<PaymentOptionRepository> paramProvider, Provider<OptionsListSelectionRepository> paramProvider1, Provider<Scheduler> paramProvider2)
  {
    // Asserts are skipped unless assertions are enabled, so a null provider only shows up in
    // createInstance().
    assert paramProvider != null;
    optionsProvider = paramProvider;
    assert paramProvider1 != null;
    sourceProvider = paramProvider1;
    assert paramProvider2 != null;
    schedulerProvider = paramProvider2;
  }
  
  public OptionsListInteractor createInstance()
  {
    // Order must follow the OptionsListInteractor constructor: option repository, selection
    // repository, then the value from schedulerProvider.
    return new OptionsListInteractor(optionsProvider.get(), sourceProvider.get(), schedulerProvider.get());
  }
  
  public static Factory<OptionsListInteractor> create(Provider<PaymentOptionRepository> paramProvider, Provider<OptionsListSelectionRepository> paramProvider1, Provider<Scheduler> paramProvider2)
  {
    return new OptionsPresenterFactory(paramProvider, paramProvider1, paramProvider2);
  }
}
