/*
 * Supplies OrdersHistoryInteractor, which ties together loading, navigation, ordering and
 * threading for the orders history screen. On each get() it fetches the history use case, the
 * router, the item comparator and an RxJava Scheduler from their providers and passes them, in
 * that order, to a new interactor. The interactor is in turn requested by the history members
 * factory to build the presenter.
 */
package com.solvarel.payment.order.history;

import com.solvarel.payment.order.history.list.OrderHistoryItemWrapperComparator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderHistoryListFactory implements Factory<OrdersHistoryInteractor> {
  private final Provider<GetOrdersHistoryUseCase> getOrdersHistoryUseCaseProvider;

  private final Provider<OrdersHistoryRouter> ordersHistoryRouterProvider;

  private final Provider<OrderHistoryItemWrapperComparator> comparatorProvider;

  /**
   * An RxJava Scheduler provider. Which scheduler it yields is decided by whoever binds it, not
   * here.
   */
  private final Provider<io.reactivex.Scheduler> ioSchedulerProvider;

  public OrderHistoryListFactory(
      Provider<GetOrdersHistoryUseCase> getOrdersHistoryUseCaseProvider,
      Provider<OrdersHistoryRouter> ordersHistoryRouterProvider,
      Provider<OrderHistoryItemWrapperComparator> comparatorProvider,
      Provider<io.reactivex.Scheduler> ioSchedulerProvider) {
    assert getOrdersHistoryUseCaseProvider != null;
    this.getOrdersHistoryUseCaseProvider = getOrdersHistoryUseCaseProvider;
    assert ordersHistoryRouterProvider != null;
    this.ordersHistoryRouterProvider = ordersHistoryRouterProvider;
    assert comparatorProvider != null;
    this.comparatorProvider = comparatorProvider;
    assert ioSchedulerProvider != null;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public OrdersHistoryInteractor get() {
    // A wrong binding for the router, comparator or scheduler shows up only in the interactor's
    // behaviour, because each is taken from its provider without any check.
    return new OrdersHistoryInteractor(
        getOrdersHistoryUseCaseProvider.get(), ordersHistoryRouterProvider.get(), comparatorProvider.get(), ioSchedulerProvider.get());
  }

  public static Factory<OrdersHistoryInteractor> create(
      Provider<GetOrdersHistoryUseCase> getOrdersHistoryUseCaseProvider,
      Provider<OrdersHistoryRouter> ordersHistoryRouterProvider,
      Provider<OrderHistoryItemWrapperComparator> comparatorProvider,
      Provider<io.reactivex.Scheduler> ioSchedulerProvider) {
    return new OrderHistoryListFactory(getOrdersHistoryUseCaseProvider, ordersHistoryRouterProvider, comparatorProvider, ioSchedulerProvider);
  }
}
