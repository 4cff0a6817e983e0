/*
 * Hands out a new GetOfferClickListener per get(). The factory itself has no fields, so create()
 * always returns the one shared INSTANCE.
 */
package com.solvarel.content.content.offerwithpricescreen;

import dagger.internal.Factory;

public final class OfferWithPriceViewFactory implements Factory<GetOfferClickListener> {
  private static final OfferWithPriceViewFactory INSTANCE = new OfferWithPriceViewFactory();

  @Override
  public GetOfferClickListener get() {
    return new GetOfferClickListener();
  }

  public static Factory<GetOfferClickListener> create() {
    return INSTANCE;
  }
}
