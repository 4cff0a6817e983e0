package com.solvarel.payment.cvv;

import com.solvarel.payment.factory.BraintreeWrapper;
import com.solvarel.payment.customer.PaymentCustomerRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class CvvPresenterFactory implements Factory<BraintreeCvvTokenizer> {
   private final Provider<PaymentCustomerRepository> cardProvider;
   private final Provider<BraintreeWrapper> cvvProvider;
   private final Provider<Scheduler> schedulerProvider;

   @Override
   public BraintreeCvvTokenizer get() {
      return newInstance();
   }

   /**
    * These null checks are assertions, which run only with -ea; otherwise a null provider fails
    * later, at get().
    */
   public CvvPresenterFactory(Provider<PaymentCustomerRepository> cardProvider,
         Provider<BraintreeWrapper> cvvProvider, Provider<Scheduler> schedulerProvider) {
      assert cardProvider != null;
      this.cardProvider = cardProvider;
      assert cvvProvider != null;
      this.cvvProvider = cvvProvider;
      assert schedulerProvider != null;
      this.schedulerProvider = schedulerProvider;
   }

   /**
    * Provider order must match the BraintreeCvvTokenizer constructor: customer repository,
    * Braintree wrapper, then scheduler. All three are asked on every call.
    */
   public BraintreeCvvTokenizer newInstance() {
      return new BraintreeCvvTokenizer(cardProvider.get(), cvvProvider.get(),
            schedulerProvider.get());
   }

   public static Factory<BraintreeCvvTokenizer> create(Provider<PaymentCustomerRepository> cardProvider,
         Provider<BraintreeWrapper> cvvProvider, Provider<Scheduler> schedulerProvider) {
      return new CvvPresenterFactory(cardProvider, cvvProvider, schedulerProvider);
   }
}
