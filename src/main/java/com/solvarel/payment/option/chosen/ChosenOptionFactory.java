/*
 * Dagger factory for ChosenOptionInteractor that holds five providers. On each get() it asks every
 * provider for a value and passes the results to the interactor constructor in a fixed order. No
 * instance is kept, so each call yields a separate interactor. Whether the dependencies themselves
 * are shared depends on how each provider is bound. The static create() is the wiring entry point,
 * and get() and the instance create() do the same work.
 */
package com.solvarel.payment.option.chosen;

import com.solvarel.payment.checkout.ChosenOptionRepository;
import com.solvarel.payment.checkout.GetCurrentOptionUseCase;
import com.solvarel.payment.checkout.OrderRoutingStateRepository;
import com.solvarel.payment.order.OrderRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ChosenOptionFactory implements Factory<ChosenOptionInteractor> {
  private final Provider<GetCurrentOptionUseCase> getCurrentOptionUseCaseProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<ChosenOptionRepository> chosenOptionRepositoryProvider;

  private final Provider<OrderRoutingStateRepository> orderRoutingStateRepositoryProvider;

  private final Provider<Scheduler> schedulerProvider;

  /**
   * Each assert guards one provider only when assertions are enabled. With them off, a null
   * provider is accepted here and only shows up as a NullPointerException inside create().
   */
  public ChosenOptionFactory(Provider<GetCurrentOptionUseCase> getCurrentOptionUseCaseProvider, Provider<OrderRepository> orderRepositoryProvider, Provider<ChosenOptionRepository> chosenOptionRepositoryProvider, Provider<OrderRoutingStateRepository> orderRoutingStateRepositoryProvider, Provider<Scheduler> schedulerProvider) {  
    assert getCurrentOptionUseCaseProvider != null;
    this.getCurrentOptionUseCaseProvider = getCurrentOptionUseCaseProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert chosenOptionRepositoryProvider != null;
    this.chosenOptionRepositoryProvider = chosenOptionRepositoryProvider;
    assert orderRoutingStateRepositoryProvider != null;
    this.orderRoutingStateRepositoryProvider = orderRoutingStateRepositoryProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ChosenOptionInteractor get() {  
    return create();
  }

  public ChosenOptionInteractor create() {
    return new ChosenOptionInteractor(getCurrentOptionUseCaseProvider.get(), orderRepositoryProvider.get(), chosenOptionRepositoryProvider.get(), orderRoutingStateRepositoryProvider.get(), schedulerProvider.get());
    }

  /**
   * This static overload shares the name create with the no-argument instance method, and Java
   * tells them apart by parameter list. It only stores the providers and resolves nothing.
   */
  public static Factory<ChosenOptionInteractor> create(Provider<GetCurrentOptionUseCase> getCurrentOptionUseCaseProvider, Provider<OrderRepository> orderRepositoryProvider, Provider<ChosenOptionRepository> chosenOptionRepositoryProvider, Provider<OrderRoutingStateRepository> orderRoutingStateRepositoryProvider, Provider<Scheduler> schedulerProvider) {  
    return new ChosenOptionFactory(getCurrentOptionUseCaseProvider, orderRepositoryProvider, chosenOptionRepositoryProvider, orderRoutingStateRepositoryProvider, schedulerProvider);
  }
}
