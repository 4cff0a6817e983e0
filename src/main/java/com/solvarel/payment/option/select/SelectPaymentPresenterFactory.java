package com.solvarel.payment.option.select;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new SelectPaymentOptionPresenter on each get(), asking presenterProvider for an
 * interactor every time.
 */
public final class SelectPaymentPresenterFactory
  implements Factory<SelectPaymentOptionPresenter>
{
  private final MembersInjector<SelectPaymentOptionPresenter> membersInjector;
  private final Provider<SelectPaymentOptionInteractor> presenterProvider;
  
  @Override
  public SelectPaymentOptionPresenter get()
  {
    return createInstance();
  }
  
  public SelectPaymentPresenterFactory(MembersInjector<SelectPaymentOptionPresenter> paramMembersInjector, Provider<SelectPaymentOptionInteractor> paramProvider)
  {
    assert paramMembersInjector != null;
    membersInjector = paramMembersInjector;
    assert paramProvider != null;
    presenterProvider = paramProvider;
  }
  
  public SelectPaymentOptionPresenter createInstance()
  {
    // The interactor goes to the constructor first; membersInjector then fills the remaining
    // fields and the same instance is returned.
    return MembersInjectors.injectMembers(membersInjector, new SelectPaymentOptionPresenter(presenterProvider.get()));
  }
  
  public static Factory<SelectPaymentOptionPresenter> create(MembersInjector<SelectPaymentOptionPresenter> paramMembersInjector, Provider<SelectPaymentOptionInteractor> paramProvider)
  {
    return new SelectPaymentPresenterFactory(paramMembersInjector, paramProvider);
  }
}
