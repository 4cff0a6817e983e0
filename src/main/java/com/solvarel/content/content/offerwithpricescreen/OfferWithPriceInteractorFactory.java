package com.solvarel.content.content.offerwithpricescreen;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a new OfferMapperImpl on every get() call. Its only dependency is the Android
 * Context.
 */
public final class OfferWithPriceInteractorFactory implements Factory<OfferMapperImpl> {
  private final Provider<Context> contextProvider;

  public OfferWithPriceInteractorFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public OfferMapperImpl get() {
    return new OfferMapperImpl(contextProvider.get());
  }

  public static Factory<OfferMapperImpl> create(Provider<Context> contextProvider) {
    return new OfferWithPriceInteractorFactory(contextProvider);
  }
}
