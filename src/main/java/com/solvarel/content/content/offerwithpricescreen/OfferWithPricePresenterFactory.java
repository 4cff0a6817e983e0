/*
 * Produces a separate OfferWithPriceRouterImpl on every get(), since no instance is kept. The
 * navigator holder, content id and Context are read from their providers left to right and passed
 * to the constructor. The new router then goes through the members injector, and
 * MembersInjectors.injectMembers returns that same object to the caller.
 */
package com.solvarel.content.content.offerwithpricescreen;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Supplies an OfferWithPriceRouterImpl. It constructs the widget from a navigator holder, a content id
 * and a Context, then applies field injection.
 */
public final class OfferWithPricePresenterFactory implements Factory<OfferWithPriceRouterImpl> {
  private final MembersInjector<OfferWithPriceRouterImpl> membersInjector;

  private final Provider<NavigatorHolder> navigatorProvider;

  private final Provider<String> contentIdProvider;

  private final Provider<Context> contextProvider;

  public OfferWithPricePresenterFactory(
      MembersInjector<OfferWithPriceRouterImpl> membersInjector,
      Provider<NavigatorHolder> navigatorProvider,
      Provider<String> contentIdProvider,
      Provider<Context> contextProvider) {
    // These null checks run only when assertions are enabled. Otherwise a null provider is kept
    // and fails with a NullPointerException on the next get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert contentIdProvider != null;
    this.contentIdProvider = contentIdProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public OfferWithPriceRouterImpl get() {
    // Construction must come before members injection, because field injection needs an existing
    // object.
    return MembersInjectors.injectMembers(
        membersInjector,
        new OfferWithPriceRouterImpl(
            navigatorProvider.get(),
            contentIdProvider.get(),
            contextProvider.get()));
  }

  public static Factory<OfferWithPriceRouterImpl> create(
      MembersInjector<OfferWithPriceRouterImpl> membersInjector,
      Provider<NavigatorHolder> navigatorProvider,
      Provider<String> contentIdProvider,
      Provider<Context> contextProvider) {
    return new OfferWithPricePresenterFactory(membersInjector, navigatorProvider, contentIdProvider, contextProvider);
  }
}
