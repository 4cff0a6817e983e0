/*
 * Supplies OrderReceiptPresenter objects. get() constructs one around an OrderReceiptInteractor
 * from its provider, then runs the members injector on it so that injected fields or methods are
 * filled before the presenter is returned.
 */
package com.solvarel.payment.order.receipt;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderReceiptViewFactory implements Factory<OrderReceiptPresenter> {
  private final MembersInjector<OrderReceiptPresenter> membersInjector;

  private final Provider<OrderReceiptInteractor> interactorProvider;

  public OrderReceiptViewFactory(MembersInjector<OrderReceiptPresenter> membersInjector,
      Provider<OrderReceiptInteractor> interactorProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public OrderReceiptPresenter get() {
    // Injection runs after construction, so the presenter's constructor cannot rely on
    // members-injected values being set yet.
    return MembersInjectors.injectMembers(membersInjector, new OrderReceiptPresenter(interactorProvider.get()));
  }

  public static Factory<OrderReceiptPresenter> create(
      MembersInjector<OrderReceiptPresenter> membersInjector,
      Provider<OrderReceiptInteractor> interactorProvider) {
    return new OrderReceiptViewFactory(membersInjector, interactorProvider);
  }
}
