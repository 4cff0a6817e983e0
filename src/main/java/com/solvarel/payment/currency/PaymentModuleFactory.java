/*
 * Dagger Factory that returns a new CurrencyFormattingHelper on every get; create always hands
 * back one shared factory instance.
 */
package com.solvarel.payment.currency;

import dagger.internal.Factory;

public final class PaymentModuleFactory implements Factory<CurrencyFormattingHelper> {

  private static final PaymentModuleFactory INSTANCE = new PaymentModuleFactory();

  @Override
  public CurrencyFormattingHelper get() {
    return createModule();
  }

  public CurrencyFormattingHelper createModule() {
    return new CurrencyFormattingHelper();
  }

  public static Factory<CurrencyFormattingHelper> create() {
    return INSTANCE;
  }
}
