/*
 * Dagger factory for CardTypeResolver; create() returns one shared factory, while each get() calls
 * newInstance and builds a new resolver.
 */
package com.solvarel.payment.creditcard.type;

import dagger.internal.Factory;

public final class CardTypeFactory implements Factory<CardTypeResolver> {
   private static final CardTypeFactory instance = new CardTypeFactory();

   @Override
   public CardTypeResolver get() {
      return this.newInstance();
   }

   public CardTypeResolver newInstance() {
      return new CardTypeResolver();
   }

   public static Factory<CardTypeResolver> create() {
      return instance;
   }
}
