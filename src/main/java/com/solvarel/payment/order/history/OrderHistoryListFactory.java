package com.solvarel.payment.order.history;

import com.solvarel.payment.order.history.list.OrderHistoryItemWrapperComparator;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds OrdersHistoryInteractor from the history use case, the router, an item comparator and a
 * scheduler. Each get() creates a new instance.
 */
public final class OrderHistoryListFactory implements Factory<OrdersHistoryInteractor> {
  private final Provider<GetOrdersHistoryUseCase> dataProvider;

  private final Provider<OrdersHistoryRouter> schedulerProvider;

  private final Provider<OrderHistoryItemWrapperComparator> listProvider;

  private final Provider<io.reactivex.Scheduler> uiSchedulerProvider;

  public OrderHistoryListFactory(
      Provider<GetOrdersHistoryUseCase> dataProvider,
      Provider<OrdersHistoryRouter> schedulerProvider,
      Provider<OrderHistoryItemWrapperComparator> listProvider,
      Provider<io.reactivex.Scheduler> uiSchedulerProvider) {
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert listProvider != null;
    this.listProvider = listProvider;
    assert uiSchedulerProvider != null;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public OrdersHistoryInteractor get() {
    // Argument order must match the constructor: use case, router, comparator, then scheduler.
    // Match arguments by the providers' type parameters, not their field names.
    return new OrdersHistoryInteractor(
        dataProvider.get(), schedulerProvider.get(), listProvider.get(), uiSchedulerProvider.get());
  }

  public static Factory<OrdersHistoryInteractor> create(
      Provider<GetOrdersHistoryUseCase> dataProvider,
      Provider<OrdersHistoryRouter> schedulerProvider,
      Provider<OrderHistoryItemWrapperComparator> listProvider,
      Provider<io.reactivex.Scheduler> uiSchedulerProvider) {
    return new OrderHistoryListFactory(dataProvider, schedulerProvider, listProvider, uiSchedulerProvider);
  }
}
