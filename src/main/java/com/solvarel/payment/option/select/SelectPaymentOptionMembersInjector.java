/*
 * Completes an existing SelectPaymentOptionActivity by assigning its presenter and navigatorHolder
 * fields from two providers; injectMembers forwards to injectFields, and create wraps the
 * constructor.
 */
package com.solvarel.payment.option.select;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectPaymentOptionMembersInjector
  implements MembersInjector<SelectPaymentOptionActivity>
{
  private final Provider<SelectPaymentOptionPresenter> presenterProvider;
  private final Provider<NavigatorHolder> navigatorHolderProvider;
  
  @Override
  public void injectMembers(SelectPaymentOptionActivity instance)
  {
    injectFields(instance);
  }
  
  public SelectPaymentOptionMembersInjector(Provider<SelectPaymentOptionPresenter> presenterProvider, Provider<NavigatorHolder> navigatorHolderProvider)
  {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert navigatorHolderProvider != null;
    this.navigatorHolderProvider = navigatorHolderProvider;
  }
  
  public static MembersInjector<SelectPaymentOptionActivity> create(Provider<SelectPaymentOptionPresenter> presenterProvider, Provider<NavigatorHolder> navigatorHolderProvider)
  {
    return new SelectPaymentOptionMembersInjector(presenterProvider, navigatorHolderProvider);
  }
  
  public void injectFields(SelectPaymentOptionActivity instance)
  {
    // A null activity is rejected before either provider is called, so a failed injection makes no
    // provider calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // presenter is set before navigatorHolder: if presenterProvider throws, neither field is
    // assigned, and if navigatorHolderProvider throws, presenter has already been set.
    instance.presenter = presenterProvider.get();
    instance.navigatorHolder = navigatorHolderProvider.get();
  }
}
