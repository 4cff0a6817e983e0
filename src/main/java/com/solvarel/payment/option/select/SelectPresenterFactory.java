/*
 * Builds SelectPaymentOptionInteractor objects from a SelectOptionRouter, an
 * OptionsListSelectionRepository and a Scheduler, drawing one value from each provider per get()
 * and passing them to the constructor in that order. There is no field-injection step and no
 * caching, so repeated calls produce separate interactors.
 */
package com.solvarel.payment.option.select;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import com.solvarel.payment.option.OptionsListSelectionRepository;

import dagger.internal.Factory;

public final class SelectPresenterFactory
  implements Factory<SelectPaymentOptionInteractor>
{
  private final Provider<SelectOptionRouter> selectOptionRouterProvider;
  private final Provider<OptionsListSelectionRepository> optionProvider;
  private final Provider<Scheduler> schedulerProvider;
  
  @Override
  public SelectPaymentOptionInteractor get()
  {
    return createInstance();
  }
  
  public SelectPresenterFactory(Provider<SelectOptionRouter> selectOptionRouterProvider, Provider<OptionsListSelectionRepository> optionProvider, Provider<Scheduler> schedulerProvider)
  {
    assert selectOptionRouterProvider != null;
    this.selectOptionRouterProvider = selectOptionRouterProvider;
    assert optionProvider != null;
    this.optionProvider = optionProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }
  
  public SelectPaymentOptionInteractor createInstance()
  {
    // Arguments are evaluated left to right, so the router provider is asked first; a throwing
    // provider stops the rest and no interactor is created.
    return new SelectPaymentOptionInteractor(selectOptionRouterProvider.get(), optionProvider.get(), schedulerProvider.get());
  }
  
  public static Factory<SelectPaymentOptionInteractor> create(Provider<SelectOptionRouter> selectOptionRouterProvider, Provider<OptionsListSelectionRepository> optionProvider, Provider<Scheduler> schedulerProvider)
  {
    return new SelectPresenterFactory(selectOptionRouterProvider, optionProvider, schedulerProvider);
  }
}
