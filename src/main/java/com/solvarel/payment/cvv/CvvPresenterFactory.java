/*
 * Produces BraintreeCvvTokenizer rather than a presenter; each tokenizer is built from a payment
 * customer repository, a BraintreeWrapper and a Scheduler, fetched from their providers at the
 * moment it is constructed.
 */
package com.solvarel.payment.cvv;

import com.solvarel.payment.factory.BraintreeWrapper;
import com.solvarel.payment.customer.PaymentCustomerRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class CvvPresenterFactory implements Factory<BraintreeCvvTokenizer> {
   private final Provider<PaymentCustomerRepository> customerRepositoryProvider;
   private final Provider<BraintreeWrapper> braintreeWrapperProvider;
   private final Provider<Scheduler> schedulerProvider;

   @Override
   public BraintreeCvvTokenizer get() {
      return newInstance();
   }

   public CvvPresenterFactory(Provider<PaymentCustomerRepository> customerRepositoryProvider,
         Provider<BraintreeWrapper> braintreeWrapperProvider, Provider<Scheduler> schedulerProvider) {
      // These asserts are active only under -ea; with assertions off, a null provider is stored
      // and first fails when newInstance dereferences it.
      assert customerRepositoryProvider != null;
      this.customerRepositoryProvider = customerRepositoryProvider;
      assert braintreeWrapperProvider != null;
      this.braintreeWrapperProvider = braintreeWrapperProvider;
      assert schedulerProvider != null;
      this.schedulerProvider = schedulerProvider;
   }

   /**
    * Every call yields a new tokenizer, though its three arguments may be shared if their
    * providers are scoped.
    */
   public BraintreeCvvTokenizer newInstance() {
      return new BraintreeCvvTokenizer(customerRepositoryProvider.get(), braintreeWrapperProvider.get(),
            schedulerProvider.get());
   }

   public static Factory<BraintreeCvvTokenizer> create(Provider<PaymentCustomerRepository> customerRepositoryProvider,
         Provider<BraintreeWrapper> braintreeWrapperProvider, Provider<Scheduler> schedulerProvider) {
      return new CvvPresenterFactory(customerRepositoryProvider, braintreeWrapperProvider, schedulerProvider);
   }
}
