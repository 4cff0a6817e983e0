package com.solvarel.payment.creditcard;

import dagger.internal.Factory;

public final class CardFactory implements Factory<RawCreditCardStateRepository> {
   /**
    * One factory instance is shared, but every get() constructs a new RawCreditCardStateRepository.
    */
   private static final CardFactory instance = new CardFactory();

   @Override
   public RawCreditCardStateRepository get() {
      return this.newInstance();
   }

   public RawCreditCardStateRepository newInstance() {
      return new RawCreditCardStateRepository();
   }

   public static Factory<RawCreditCardStateRepository> create() {
      return instance;
   }
}
