/*
 * Builds a RequiredEmailInteractor from four injected providers: get() delegates to
 * createPresenter(), which asks each provider for its current value and passes the results to the
 * constructor. The factory keeps only the providers between calls. Whether the interactor shares
 * an order repository or scheduler with other objects depends on how those providers are bound.
 */
package com.solvarel.payment.email;

import com.solvarel.payment.checkout.OrderRoutingStateRepository;
import com.solvarel.payment.checkout.config.GetCurrentEmailUseCase;
import com.solvarel.payment.order.OrderRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class EmailPresenterFactory implements Factory<RequiredEmailInteractor> {
    private final Provider<GetCurrentEmailUseCase> getCurrentEmailUseCaseProvider;
    private final Provider<OrderRepository> orderProvider;
    private final Provider<OrderRoutingStateRepository> orderRoutingStateRepositoryProvider;
    private final Provider<Scheduler> schedulerProvider;

    /**
     * The asserts check for null providers only when the JVM runs with assertions enabled. With
     * them off, a null provider is stored and fails later with a NullPointerException inside
     * createPresenter().
     */
    public EmailPresenterFactory(Provider<GetCurrentEmailUseCase> getCurrentEmailUseCaseProvider, Provider<OrderRepository> orderProvider, Provider<OrderRoutingStateRepository> orderRoutingStateRepositoryProvider, Provider<Scheduler> schedulerProvider) {
        assert getCurrentEmailUseCaseProvider != null;
        this.getCurrentEmailUseCaseProvider = getCurrentEmailUseCaseProvider;
        assert orderProvider != null;
        this.orderProvider = orderProvider;
        assert orderRoutingStateRepositoryProvider != null;
        this.orderRoutingStateRepositoryProvider = orderRoutingStateRepositoryProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public RequiredEmailInteractor get() {
        return createPresenter();
    }

    public RequiredEmailInteractor createPresenter() {
        // Java evaluates the arguments left to right, so the providers are asked in the listed
        // order, and every call yields a new interactor.
        return new RequiredEmailInteractor(getCurrentEmailUseCaseProvider.get(), orderProvider.get(), orderRoutingStateRepositoryProvider.get(), schedulerProvider.get());
    }

    public static Factory<RequiredEmailInteractor> factory(Provider<GetCurrentEmailUseCase> getCurrentEmailUseCaseProvider, Provider<OrderRepository> orderProvider, Provider<OrderRoutingStateRepository> orderRoutingStateRepositoryProvider, Provider<Scheduler> schedulerProvider) {
        return new EmailPresenterFactory(getCurrentEmailUseCaseProvider, orderProvider, orderRoutingStateRepositoryProvider, schedulerProvider);
    }
}
