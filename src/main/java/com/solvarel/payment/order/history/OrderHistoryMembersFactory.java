/*
 * Supplies OrdersHistoryPresenter by constructing it around an OrdersHistoryInteractor and then
 * running its MembersInjector over the new instance.
 */
package com.solvarel.payment.order.history;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderHistoryMembersFactory implements Factory<OrdersHistoryPresenter> {
  private final MembersInjector<OrdersHistoryPresenter> membersInjector;

  private final Provider<OrdersHistoryInteractor> interactorProvider;

  public OrderHistoryMembersFactory(
      MembersInjector<OrdersHistoryPresenter> membersInjector,
      Provider<OrdersHistoryInteractor> interactorProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public OrdersHistoryPresenter get() {
    // Field injection happens after the constructor, so fields injected this way are not yet set
    // while the constructor body runs.
    return MembersInjectors.injectMembers(
        membersInjector, new OrdersHistoryPresenter(interactorProvider.get()));
  }

  public static Factory<OrdersHistoryPresenter> create(
      MembersInjector<OrdersHistoryPresenter> membersInjector,
      Provider<OrdersHistoryInteractor> interactorProvider) {
    return new OrderHistoryMembersFactory(membersInjector, interactorProvider);
  }
}
