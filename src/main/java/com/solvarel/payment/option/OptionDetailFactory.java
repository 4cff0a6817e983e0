/*
 * Stateless singleton Dagger factory that hands out a brand-new OptionDetails on every get() or
 * create() call, while getInstance() always returns the same factory.
 */
package com.solvarel.payment.option;

import dagger.internal.Factory;

public final class OptionDetailFactory implements Factory<OptionDetails> {
  private static final OptionDetailFactory INSTANCE = new OptionDetailFactory();

  @Override
  public OptionDetails get() {
    return create();
  }

  public OptionDetails create() {
    return new OptionDetails();
  }

  public static Factory<OptionDetails> getInstance() {
    return INSTANCE;
  }
}
