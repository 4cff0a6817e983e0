package com.solvarel.payment.option.select;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets presenter and navigatorHolder on a SelectPaymentOptionActivity that already exists.
 */
public final class SelectPaymentOptionMembersInjector
  implements MembersInjector<SelectPaymentOptionActivity>
{
  private final Provider<SelectPaymentOptionPresenter> presenterProvider;
  /**
   * Supplies the activity's navigatorHolder field.
   */
  private final Provider<NavigatorHolder> busProvider;
  
  @Override
  public void injectMembers(SelectPaymentOptionActivity paramSelectPaymentOptionActivity)
  {
    injectFields(paramSelectPaymentOptionActivity);
  }
  
  public SelectPaymentOptionMembersInjector(Provider<SelectPaymentOptionPresenter> paramProvider, Provider<NavigatorHolder> paramProvider1)
  {
    assert paramProvider != null;
    presenterProvider = paramProvider;
    assert paramProvider1 != null;
    busProvider = paramProvider1;
  }
  
  public static MembersInjector<SelectPaymentOptionActivity> create(Provider<SelectPaymentOptionPresenter> paramProvider, Provider<NavigatorHolder> paramProvider1)
  {
    return new SelectPaymentOptionMembersInjector(paramProvider, paramProvider1);
  }
  
  public void injectFields(SelectPaymentOptionActivity paramSelectPaymentOptionActivity)
  {
    // The explicit message tells a null activity apart from a failure inside a provider.
    if (paramSelectPaymentOptionActivity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are written directly, so they must stay non-private; presenter is set before
    // navigatorHolder.
    paramSelectPaymentOptionActivity.presenter = presenterProvider.get();
    paramSelectPaymentOptionActivity.navigatorHolder = busProvider.get();
  }
}
