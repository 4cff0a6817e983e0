package com.solvarel.payment.creditcard;

import dagger.internal.Factory;

public final class CardFactory implements Factory<CreditCardPresenter> {
   /**
    * One factory instance is shared, but every get() constructs a new CreditCardPresenter.
    */
   private static final CardFactory instance = new CardFactory();

   @Override
   public CreditCardPresenter get() {
      return this.newInstance();
   }

   public CreditCardPresenter newInstance() {
      return new CreditCardPresenter();
   }

   public static Factory<CreditCardPresenter> create() {
      return instance;
   }
}
