package com.solvarel.payment.option.select;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import com.solvarel.payment.option.OptionsListSelectionRepository;

import dagger.internal.Factory;

/**
 * Builds a new SelectPaymentOptionInteractor on every get(); the presenter is built by
 * SelectPaymentPresenterFactory.
 */
public final class SelectPresenterFactory
  implements Factory<SelectPaymentOptionInteractor>
{
  /**
   * Supplies the SelectOptionRouter, which is the interactor's first constructor argument.
   */
  private final Provider<SelectOptionRouter> presenterProvider;
  private final Provider<OptionsListSelectionRepository> optionProvider;
  private final Provider<Scheduler> schedulerProvider;
  
  @Override
  public SelectPaymentOptionInteractor get()
  {
    return createInstance();
  }
  
  public SelectPresenterFactory(Provider<SelectOptionRouter> paramProvider, Provider<OptionsListSelectionRepository> paramProvider1, Provider<Scheduler> paramProvider2)
  {
    // These asserts do nothing unless assertions are enabled; a null provider then fails in
    // createInstance().
    assert paramProvider != null;
    presenterProvider = paramProvider;
    assert paramProvider1 != null;
    optionProvider = paramProvider1;
    assert paramProvider2 != null;
    schedulerProvider = paramProvider2;
  }
  
  public SelectPaymentOptionInteractor createInstance()
  {
    return new SelectPaymentOptionInteractor(presenterProvider.get(), optionProvider.get(), schedulerProvider.get());
  }
  
  public static Factory<SelectPaymentOptionInteractor> create(Provider<SelectOptionRouter> paramProvider, Provider<OptionsListSelectionRepository> paramProvider1, Provider<Scheduler> paramProvider2)
  {
    return new SelectPresenterFactory(paramProvider, paramProvider1, paramProvider2);
  }
}
