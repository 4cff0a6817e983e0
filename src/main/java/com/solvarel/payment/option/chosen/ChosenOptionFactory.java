package com.solvarel.payment.option.chosen;

import com.solvarel.payment.checkout.ChosenOptionRepository;
import com.solvarel.payment.checkout.GetCurrentOptionUseCase;
import com.solvarel.payment.checkout.OrderRoutingStateRepository;
import com.solvarel.payment.order.OrderRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ChosenOptionFactory implements Factory<ChosenOptionInteractor> {
  private final Provider<GetCurrentOptionUseCase> checkoutSessionProvider;

  private final Provider<OrderRepository> orderManagerProvider;

  private final Provider<ChosenOptionRepository> checkoutRouterProvider;

  private final Provider<OrderRoutingStateRepository> checkoutTrackerProvider;

  private final Provider<Scheduler> schedulerProvider;

  public ChosenOptionFactory(Provider<GetCurrentOptionUseCase> checkoutSessionProvider, Provider<OrderRepository> orderManagerProvider, Provider<ChosenOptionRepository> checkoutRouterProvider, Provider<OrderRoutingStateRepository> checkoutTrackerProvider, Provider<Scheduler> schedulerProvider) {  
    // Null checks apply only when assertions are enabled; without them a null provider surfaces as
    // a NullPointerException on the first get().
    assert checkoutSessionProvider != null;
    this.checkoutSessionProvider = checkoutSessionProvider;
    assert orderManagerProvider != null;
    this.orderManagerProvider = orderManagerProvider;
    assert checkoutRouterProvider != null;
    this.checkoutRouterProvider = checkoutRouterProvider;
    assert checkoutTrackerProvider != null;
    this.checkoutTrackerProvider = checkoutTrackerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ChosenOptionInteractor get() {  
    return create();
  }

  public ChosenOptionInteractor create() {
    // Every provider is asked again on each call, so each get() builds a new interactor; whether
    // its dependencies are shared depends on how each Provider is scoped.
    return new ChosenOptionInteractor(checkoutSessionProvider.get(), orderManagerProvider.get(), checkoutRouterProvider.get(), checkoutTrackerProvider.get(), schedulerProvider.get());
    }

  /**
   * Only wraps the providers; nothing is resolved until get() is called.
   */
  public static Factory<ChosenOptionInteractor> create(Provider<GetCurrentOptionUseCase> checkoutSessionProvider, Provider<OrderRepository> orderManagerProvider, Provider<ChosenOptionRepository> checkoutRouterProvider, Provider<OrderRoutingStateRepository> checkoutTrackerProvider, Provider<Scheduler> schedulerProvider) {  
    return new ChosenOptionFactory(checkoutSessionProvider, orderManagerProvider, checkoutRouterProvider, checkoutTrackerProvider, schedulerProvider);
  }
}
