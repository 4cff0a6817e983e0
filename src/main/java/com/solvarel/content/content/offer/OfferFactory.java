/*
 * Provides OfferRouterImpl objects without caching them, so every get() yields a separate router.
 * The three constructor arguments are read from their providers left to right: navigator holder,
 * then content id, then Context. The members injector then works on the finished object.
 * MembersInjectors.injectMembers returns that same instance, which is what callers receive.
 */
package com.solvarel.content.content.offer;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Supplies an OfferRouterImpl constructed from a navigator holder, a content id and an Android
 * Context, then field-injected.
 */
public final class OfferFactory implements Factory<OfferRouterImpl> {
  private final MembersInjector<OfferRouterImpl> membersInjector;

  private final Provider<NavigatorHolder> navigatorProvider;

  private final Provider<String> contentIdProvider;

  private final Provider<Context> contextProvider;

  public OfferFactory(
      MembersInjector<OfferRouterImpl> membersInjector,
      Provider<NavigatorHolder> navigatorProvider,
      Provider<String> contentIdProvider,
      Provider<Context> contextProvider) {
    // Each assert is active only with assertions enabled. Without them a null provider is stored
    // and surfaces as a NullPointerException on the next get().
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
  public OfferRouterImpl get() {
    // Field injection must follow construction because it needs an existing object. A null value
    // from any provider is passed straight into the constructor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new OfferRouterImpl(
            navigatorProvider.get(),
            contentIdProvider.get(),
            contextProvider.get()));
  }

  public static Factory<OfferRouterImpl> create(
      MembersInjector<OfferRouterImpl> membersInjector,
      Provider<NavigatorHolder> navigatorProvider,
      Provider<String> contentIdProvider,
      Provider<Context> contextProvider) {
    return new OfferFactory(membersInjector, navigatorProvider, contentIdProvider, contextProvider);
  }
}
