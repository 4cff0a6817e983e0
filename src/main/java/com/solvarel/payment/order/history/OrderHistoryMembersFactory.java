package com.solvarel.payment.order.history;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Constructs the presenter with its interactor, then runs the members injector on it.
 * Field-injected members are therefore set only after the constructor returns.
 */
public final class OrderHistoryMembersFactory implements Factory<OrdersHistoryPresenter> {
  private final MembersInjector<OrdersHistoryPresenter> membersInjector;

  private final Provider<OrdersHistoryInteractor> presenterProvider;

  public OrderHistoryMembersFactory(
      MembersInjector<OrdersHistoryPresenter> membersInjector,
      Provider<OrdersHistoryInteractor> presenterProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public OrdersHistoryPresenter get() {
    // The same instance is returned with its injected fields filled. Code in the constructor
    // cannot use those fields.
    return MembersInjectors.injectMembers(
        membersInjector, new OrdersHistoryPresenter(presenterProvider.get()));
  }

  public static Factory<OrdersHistoryPresenter> create(
      MembersInjector<OrdersHistoryPresenter> membersInjector,
      Provider<OrdersHistoryInteractor> presenterProvider) {
    return new OrderHistoryMembersFactory(membersInjector, presenterProvider);
  }
}
