/*
 * Fills the injectable fields of an OfferFragment that already exists, rather than creating one.
 * injectMembers sets navigatorHolder, router and presenter from their providers in that order,
 * asking each provider anew on every call. create() and the constructor only keep the providers.
 */
package com.solvarel.content.content.offer;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfferMembersInjector implements MembersInjector<OfferFragment> {
  private final Provider<NavigatorHolder> navigatorProvider;

  private final Provider<OfferRouter> presenterProvider;

  private final Provider<OfferPresenter> viewModelProvider;

  public OfferMembersInjector(
      Provider<NavigatorHolder> navigatorProvider,
      Provider<OfferRouter> presenterProvider,
      Provider<OfferPresenter> viewModelProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<OfferFragment> create(
      Provider<NavigatorHolder> navigatorProvider,
      Provider<OfferRouter> presenterProvider,
      Provider<OfferPresenter> viewModelProvider) {
    return new OfferMembersInjector(navigatorProvider, presenterProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(OfferFragment instance) {
    // A null fragment is rejected before any provider is asked for a value, so no provider work is
    // done for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigatorHolder = navigatorProvider.get();
    // router receives the OfferRouter from presenterProvider, and presenter receives the
    // OfferPresenter from viewModelProvider.
    instance.router = presenterProvider.get();
    instance.presenter = viewModelProvider.get();
  }
}
