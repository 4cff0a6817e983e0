/*
 * Dagger factory for OfferWithPriceAnalytics. One shared factory instance serves every caller, and
 * its get() builds a new analytics object on each call.
 */
package com.solvarel.content.content.offerwithpricescreen;

import dagger.internal.Factory;

public final class OfferWithPriceAnalytics_Factory implements Factory<OfferWithPriceAnalytics> {
  private static final OfferWithPriceAnalytics_Factory INSTANCE = new OfferWithPriceAnalytics_Factory();

  @Override
  public OfferWithPriceAnalytics get() {
    return new OfferWithPriceAnalytics();
  }

  public static Factory<OfferWithPriceAnalytics> create() {
    return INSTANCE;
  }
}
