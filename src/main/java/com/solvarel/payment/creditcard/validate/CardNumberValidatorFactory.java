/*
 * Produces CardTypeMatcher, not a card number validator: create() returns the shared factory and
 * each get() builds a new matcher through newInstance.
 */
package com.solvarel.payment.creditcard.validate;

import dagger.internal.Factory;

public final class CardNumberValidatorFactory implements Factory<CardTypeMatcher> {
   private static final CardNumberValidatorFactory instance = new CardNumberValidatorFactory();

   @Override
   public CardTypeMatcher get() {
      return this.newInstance();
   }

   public CardTypeMatcher newInstance() {
      return new CardTypeMatcher();
   }

   public static Factory<CardTypeMatcher> create() {
      return instance;
   }
}
