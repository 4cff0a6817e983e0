/*
 * Stateless singleton Dagger factory: get() and create() each return a fresh CreditCardModelMapper
 * built with no arguments, and getInstance() always hands back the same factory.
 */
package com.solvarel.payment.option.create;

import dagger.internal.Factory;

public final class CreateOptionStateFactory implements Factory<CreditCardModelMapper> {
  private static final CreateOptionStateFactory INSTANCE = new CreateOptionStateFactory();

  @Override
  public CreditCardModelMapper get() {
    return create();
  }

  public CreditCardModelMapper create() {
    return new CreditCardModelMapper();
  }

  public static Factory<CreditCardModelMapper> getInstance() {
    return INSTANCE;
  }
}
