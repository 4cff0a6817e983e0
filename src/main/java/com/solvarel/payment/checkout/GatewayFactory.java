/*
 * Assembles a CheckoutInteractor from six dependencies. These are the order routing state
 * repository, the confirmed CVV repository, the current-option and current-email use cases, the
 * order repository and an Rx Scheduler. Every get() pulls one value from each provider and calls
 * the interactor's constructor, so each call yields a separate interactor. The option and email
 * inputs have the same types that CheckoutOptionFactory and CheckoutConfigFactory produce through
 * the module.
 */
package com.solvarel.payment.checkout;

import com.solvarel.payment.checkout.config.GetCurrentEmailUseCase;
import com.solvarel.payment.order.OrderRepository;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class GatewayFactory implements Factory<CheckoutInteractor> {

    private final Provider<OrderRoutingStateRepository> orderRoutingStateRepositoryProvider;
    private final Provider<ConfirmedCvvRepository> confirmedCvvRepositoryProvider;
    private final Provider<GetCurrentOptionUseCase> getCurrentOptionUseCaseProvider;
    private final Provider<GetCurrentEmailUseCase> getCurrentEmailUseCaseProvider;
    private final Provider<OrderRepository> orderProvider;
    /**
     * Scheduler passed to the interactor; which thread it stands for is set by the provider bound
     * here.
     */
    private final Provider<Scheduler> schedulerProvider;

    @Override
    public CheckoutInteractor get() {
        return create();
    }

    public GatewayFactory(
            Provider<OrderRoutingStateRepository> orderRoutingStateRepositoryProvider,
            Provider<ConfirmedCvvRepository> confirmedCvvRepositoryProvider,
            Provider<GetCurrentOptionUseCase> getCurrentOptionUseCaseProvider,
            Provider<GetCurrentEmailUseCase> getCurrentEmailUseCaseProvider,
            Provider<OrderRepository> orderProvider,
            Provider<Scheduler> schedulerProvider) {
        // These asserts apply only when assertions are enabled; otherwise a null provider shows up
        // as a NullPointerException inside create().
        assert orderRoutingStateRepositoryProvider != null;
        this.orderRoutingStateRepositoryProvider = orderRoutingStateRepositoryProvider;
        assert confirmedCvvRepositoryProvider != null;
        this.confirmedCvvRepositoryProvider = confirmedCvvRepositoryProvider;
        assert getCurrentOptionUseCaseProvider != null;
        this.getCurrentOptionUseCaseProvider = getCurrentOptionUseCaseProvider;
        assert getCurrentEmailUseCaseProvider != null;
        this.getCurrentEmailUseCaseProvider = getCurrentEmailUseCaseProvider;
        assert orderProvider != null;
        this.orderProvider = orderProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    public CheckoutInteractor create() {
        // The six providers are queried left to right in constructor-parameter order. No provider
        // is read outside this call, so building an interactor is the only point where its
        // dependencies are created or fetched.
        return new CheckoutInteractor(orderRoutingStateRepositoryProvider.get(), confirmedCvvRepositoryProvider.get(), getCurrentOptionUseCaseProvider.get(), getCurrentEmailUseCaseProvider.get(), orderProvider.get(), schedulerProvider.get());
    }

    /**
     * Static overload that builds the factory, whereas the no-argument create() builds an
     * interactor.
     */
    public static Factory<CheckoutInteractor> create(
            Provider<OrderRoutingStateRepository> orderRoutingStateRepositoryProvider,
            Provider<ConfirmedCvvRepository> confirmedCvvRepositoryProvider,
            Provider<GetCurrentOptionUseCase> getCurrentOptionUseCaseProvider,
            Provider<GetCurrentEmailUseCase> getCurrentEmailUseCaseProvider,
            Provider<OrderRepository> orderProvider,
            Provider<Scheduler> schedulerProvider) {
        return new GatewayFactory(orderRoutingStateRepositoryProvider, confirmedCvvRepositoryProvider, getCurrentOptionUseCaseProvider, getCurrentEmailUseCaseProvider, orderProvider, schedulerProvider);
    }
}
