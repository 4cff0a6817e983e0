/*
 * Dagger factory that assembles a CreateOptionInteractor from six collaborators: a customer
 * repository, the PaymentOptionRepository contract, a BraintreeWrapper, a CreditCardModelMapper, a
 * router and a Scheduler. Every get() asks each provider for a value and constructs a new
 * interactor, and the factory keeps only the providers. The static create() lets wiring code
 * obtain a factory without resolving any dependency up front.
 */
package com.solvarel.payment.option.create;

import com.solvarel.payment.factory.BraintreeWrapper;
import com.solvarel.payment.customer.PaymentCustomerRepository;
import com.solvarel.payment.option.PaymentOptionRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class CreateOptionControllerFactory implements Factory<CreateOptionInteractor> {
  private final Provider<PaymentCustomerRepository> customerRepositoryProvider;

  private final Provider<PaymentOptionRepository> paymentOptionRepositoryProvider;

  private final Provider<BraintreeWrapper> braintreeWrapperProvider;

  /**
   * Through this provider the interactor receives a CreditCardModelMapper.
   * CreateOptionStateFactory in this package produces new mappers of that type with no arguments.
   */
  private final Provider<CreditCardModelMapper> mapperProvider;

  private final Provider<CreateOptionRouter> routerProvider;

  private final Provider<Scheduler> schedulerProvider;

  /**
   * Assertion checks run only when the JVM has assertions enabled. Otherwise a null provider is
   * accepted and fails on the first create().
   */
  public CreateOptionControllerFactory(Provider<PaymentCustomerRepository> customerRepositoryProvider, Provider<PaymentOptionRepository> paymentOptionRepositoryProvider, Provider<BraintreeWrapper> braintreeWrapperProvider, Provider<CreditCardModelMapper> mapperProvider, Provider<CreateOptionRouter> routerProvider, Provider<Scheduler> schedulerProvider) {  
    assert customerRepositoryProvider != null;
    this.customerRepositoryProvider = customerRepositoryProvider;
    assert paymentOptionRepositoryProvider != null;
    this.paymentOptionRepositoryProvider = paymentOptionRepositoryProvider;
    assert braintreeWrapperProvider != null;
    this.braintreeWrapperProvider = braintreeWrapperProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CreateOptionInteractor get() {  
    return create();
  }

  public CreateOptionInteractor create() {
    // Providers are called left to right in constructor order, so any side effect of building the
    // customer repository happens before the scheduler is fetched.
    return new CreateOptionInteractor(customerRepositoryProvider.get(), paymentOptionRepositoryProvider.get(), braintreeWrapperProvider.get(), mapperProvider.get(), routerProvider.get(), schedulerProvider.get());
    }

  public static Factory<CreateOptionInteractor> create(Provider<PaymentCustomerRepository> customerRepositoryProvider, Provider<PaymentOptionRepository> paymentOptionRepositoryProvider, Provider<BraintreeWrapper> braintreeWrapperProvider, Provider<CreditCardModelMapper> mapperProvider, Provider<CreateOptionRouter> routerProvider, Provider<Scheduler> schedulerProvider) {  
    return new CreateOptionControllerFactory(customerRepositoryProvider, paymentOptionRepositoryProvider, braintreeWrapperProvider, mapperProvider, routerProvider, schedulerProvider);
  }
}
