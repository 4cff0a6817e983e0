/*
 * Supplies OrderReceiptInteractor objects. get() fetches a GetOrderReceiptUseCase, an
 * OrderReceiptRouter and a Scheduler from their providers and passes them to the interactor's
 * constructor in that order. No members injection follows, so this factory supplies the interactor
 * nothing beyond these three values.
 */
package com.solvarel.payment.order.receipt;

import io.reactivex.Scheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderReceiptPresenterFactory implements Factory<OrderReceiptInteractor> {
  private final Provider<GetOrderReceiptUseCase> getOrderReceiptUseCaseProvider;

  private final Provider<OrderReceiptRouter> routerProvider;

  private final Provider<Scheduler> schedulerProvider;

  public OrderReceiptPresenterFactory(Provider<GetOrderReceiptUseCase> getOrderReceiptUseCaseProvider,
      Provider<OrderReceiptRouter> routerProvider, Provider<Scheduler> schedulerProvider) {
    assert getOrderReceiptUseCaseProvider != null;
    this.getOrderReceiptUseCaseProvider = getOrderReceiptUseCaseProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public OrderReceiptInteractor get() {
    // A new interactor is built per call; whether it shares the use case, router or scheduler with
    // earlier interactors depends on what each provider returns.
    return new OrderReceiptInteractor(getOrderReceiptUseCaseProvider.get(), routerProvider.get(), schedulerProvider.get());
  }

  public static Factory<OrderReceiptInteractor> create(
      Provider<GetOrderReceiptUseCase> getOrderReceiptUseCaseProvider,
      Provider<OrderReceiptRouter> routerProvider, Provider<Scheduler> schedulerProvider) {
    return new OrderReceiptPresenterFactory(getOrderReceiptUseCaseProvider, routerProvider, schedulerProvider);
  }
}
