package com.solvarel.payment.creditcard.validate;

import dagger.internal.Factory;

public final class CardLengthFactory implements Factory<NameValidator2> {
   /**
    * Produces NameValidator2; every get() builds a new one, while the factory itself is shared.
    */
   private static final CardLengthFactory instance = new CardLengthFactory();

   @Override
   public NameValidator2 get() {
      return this.newInstance();
   }

   public NameValidator2 newInstance() {
      return new NameValidator2();
   }

   public static Factory<NameValidator2> create() {
      return instance;
   }
}
