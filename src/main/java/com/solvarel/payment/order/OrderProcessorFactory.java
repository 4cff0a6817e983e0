/*
 * Supplies InitiateOrderUseCaseImpl by combining three collaborators taken from providers on every
 * get(). These are the use case that creates an order, the repository of payment options, and the
 * source of network connectivity state. CreateOrderUseCase itself comes from the order create
 * factory in this package, which in turn needs the OrderApi.
 */
package com.solvarel.payment.order;

import com.solvarel.common.android.context.NetworkConnectionProvider;
import com.solvarel.payment.option.PaymentOptionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderProcessorFactory implements Factory<InitiateOrderUseCaseImpl> {
  private final Provider<CreateOrderUseCase> createOrderUseCaseProvider;

  private final Provider<PaymentOptionRepository> paymentOptionRepositoryProvider;

  /**
   * A Provider whose product is a NetworkConnectionProvider, hence the doubled suffix; calling
   * get() yields the connectivity source itself.
   */
  private final Provider<NetworkConnectionProvider> networkConnectionProviderProvider;

  public OrderProcessorFactory(
      Provider<CreateOrderUseCase> createOrderUseCaseProvider,
      Provider<PaymentOptionRepository> paymentOptionRepositoryProvider,
      Provider<NetworkConnectionProvider> networkConnectionProviderProvider) {
    assert createOrderUseCaseProvider != null;
    this.createOrderUseCaseProvider = createOrderUseCaseProvider;
    assert paymentOptionRepositoryProvider != null;
    this.paymentOptionRepositoryProvider = paymentOptionRepositoryProvider;
    assert networkConnectionProviderProvider != null;
    this.networkConnectionProviderProvider = networkConnectionProviderProvider;
  }

  @Override
  public InitiateOrderUseCaseImpl get() {
    // Constructor argument order is create-order use case, payment option repository, then network
    // connection provider. Each get() returns a separate instance.
    return new InitiateOrderUseCaseImpl(
        createOrderUseCaseProvider.get(), paymentOptionRepositoryProvider.get(), networkConnectionProviderProvider.get());
  }

  public static Factory<InitiateOrderUseCaseImpl> create(
      Provider<CreateOrderUseCase> createOrderUseCaseProvider,
      Provider<PaymentOptionRepository> paymentOptionRepositoryProvider,
      Provider<NetworkConnectionProvider> networkConnectionProviderProvider) {
    return new OrderProcessorFactory(createOrderUseCaseProvider, paymentOptionRepositoryProvider, networkConnectionProviderProvider);
  }
}
