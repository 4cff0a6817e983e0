/*
 * Pairs constructor injection with field injection for SelectPaymentOptionPresenter:
 * createInstance builds the presenter around an interactor and then lets membersInjector fill its
 * injectable members before handing it back.
 */
package com.solvarel.payment.option.select;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new SelectPaymentOptionPresenter on each get(), asking interactorProvider for an
 * interactor every time.
 */
public final class SelectPaymentPresenterFactory
  implements Factory<SelectPaymentOptionPresenter>
{
  private final MembersInjector<SelectPaymentOptionPresenter> membersInjector;
  private final Provider<SelectPaymentOptionInteractor> interactorProvider;
  
  @Override
  public SelectPaymentOptionPresenter get()
  {
    return createInstance();
  }
  
  public SelectPaymentPresenterFactory(MembersInjector<SelectPaymentOptionPresenter> membersInjector, Provider<SelectPaymentOptionInteractor> interactorProvider)
  {
    // These null checks depend on assertions being enabled; with them off, a null injector or
    // provider fails only when createInstance runs.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }
  
  public SelectPaymentOptionPresenter createInstance()
  {
    // MembersInjectors.injectMembers returns the instance it was given, so the presenter returned
    // is the one just constructed.
    return MembersInjectors.injectMembers(membersInjector, new SelectPaymentOptionPresenter(interactorProvider.get()));
  }
  
  public static Factory<SelectPaymentOptionPresenter> create(MembersInjector<SelectPaymentOptionPresenter> membersInjector, Provider<SelectPaymentOptionInteractor> interactorProvider)
  {
    return new SelectPaymentPresenterFactory(membersInjector, interactorProvider);
  }
}
