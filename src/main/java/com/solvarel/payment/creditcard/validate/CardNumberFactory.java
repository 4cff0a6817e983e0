/*
 * Dagger factory for CardNumberValidator; create() always returns the same static factory, and
 * each get() builds a new validator through newInstance.
 */
package com.solvarel.payment.creditcard.validate;

import dagger.internal.Factory;

public final class CardNumberFactory implements Factory<CardNumberValidator> {
   private static final CardNumberFactory instance = new CardNumberFactory();

   @Override
   public CardNumberValidator get() {
      return this.newInstance();
   }

   public CardNumberValidator newInstance() {
      return new CardNumberValidator();
   }

   public static Factory<CardNumberValidator> create() {
      return instance;
   }
}
