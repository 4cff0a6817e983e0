/*
 * Dagger factory that produces an OfferCheckoutRouterImpl in two steps. The constructor receives a
 * NavigatorHolder and an Android Context from their providers, then the members injector fills any
 * injectable fields on the new object. Each get() repeats both steps on a fresh instance.
 */
package com.solvarel.payment.option.chosen;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChosenOptionSheetFactory implements Factory<OfferCheckoutRouterImpl> {
  private final MembersInjector<OfferCheckoutRouterImpl> membersInjector;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<Context> contextProvider;

  public ChosenOptionSheetFactory(MembersInjector<OfferCheckoutRouterImpl> membersInjector, Provider<NavigatorHolder> navigatorHolderProvider, Provider<Context> contextProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert navigatorHolderProvider != null;
    this.navigatorHolderProvider = navigatorHolderProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public OfferCheckoutRouterImpl get() {  
    return createSheet();
  }

  public OfferCheckoutRouterImpl createSheet() {
    // Field injection runs after construction, so injected fields are still unset while the
    // constructor executes. MembersInjectors.injectMembers returns the same instance it was given,
    // so the caller gets the fully injected router.
    return MembersInjectors.injectMembers(membersInjector, new OfferCheckoutRouterImpl(navigatorHolderProvider.get(), contextProvider.get()));
  }

  public static Factory<OfferCheckoutRouterImpl> create(MembersInjector<OfferCheckoutRouterImpl> membersInjector, Provider<NavigatorHolder> navigatorHolderProvider, Provider<Context> contextProvider) {  
    return new ChosenOptionSheetFactory(membersInjector, navigatorHolderProvider, contextProvider);
  }
}
