/*
 * Injects the two fields of an existing OfferWithPriceFragment. injectMembers sets navigatorHolder
 * and then presenter, fetching a new value from each provider on every call. create() and the
 * constructor only store the providers.
 */
package com.solvarel.content.content.offerwithpricescreen;

import com.solvarel.content.content.offerwithpricescreen.mvi.OfferWithPricePresenter;
import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfferWithPriceMembersInjector implements MembersInjector<OfferWithPriceFragment> {
  private final Provider<NavigatorHolder> navigatorProvider;

  private final Provider<OfferWithPricePresenter> presenterProvider;

  public OfferWithPriceMembersInjector(
      Provider<NavigatorHolder> navigatorProvider,
      Provider<OfferWithPricePresenter> presenterProvider) {
    // The asserts take effect only with assertions enabled.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OfferWithPriceFragment> create(
      Provider<NavigatorHolder> navigatorProvider,
      Provider<OfferWithPricePresenter> presenterProvider) {
    return new OfferWithPriceMembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(OfferWithPriceFragment instance) {
    // A null fragment throws before either provider is touched, so nothing is fetched for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigatorHolder = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
