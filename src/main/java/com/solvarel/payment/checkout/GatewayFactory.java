package com.solvarel.payment.checkout;

import com.solvarel.payment.checkout.config.GetCurrentEmailUseCase;
import com.solvarel.payment.order.OrderRepository;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Each get builds a new CheckoutInteractor from six providers, all read at create time rather than
 * at construction.
 */
public final class GatewayFactory implements Factory<CheckoutInteractor> {

    private final Provider<OrderRoutingStateRepository> paymentApiProvider;
    private final Provider<ConfirmedCvvRepository> optionProvider;
    private final Provider<GetCurrentOptionUseCase> repositoryProvider;
    private final Provider<GetCurrentEmailUseCase> configProvider;
    private final Provider<OrderRepository> orderProvider;
    private final Provider<Scheduler> schedulerProvider;

    @Override
    public CheckoutInteractor get() {
        return create();
    }

    public GatewayFactory(
            Provider<OrderRoutingStateRepository> paymentApiProvider,
            Provider<ConfirmedCvvRepository> optionProvider,
            Provider<GetCurrentOptionUseCase> repositoryProvider,
            Provider<GetCurrentEmailUseCase> configProvider,
            Provider<OrderRepository> orderProvider,
            Provider<Scheduler> schedulerProvider) {
        // Null checks run only with assertions enabled; otherwise a null provider fails at the
        // first create.
        assert paymentApiProvider != null;
        this.paymentApiProvider = paymentApiProvider;
        assert optionProvider != null;
        this.optionProvider = optionProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
        assert orderProvider != null;
        this.orderProvider = orderProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    public CheckoutInteractor create() {
        // Arguments are positional and must follow the constructor's parameter order; each
        // provider's generic type, not its field name, tells what it supplies.
        return new CheckoutInteractor(paymentApiProvider.get(), optionProvider.get(), repositoryProvider.get(), configProvider.get(), orderProvider.get(), schedulerProvider.get());
    }

    public static Factory<CheckoutInteractor> create(
            Provider<OrderRoutingStateRepository> paymentApiProvider,
            Provider<ConfirmedCvvRepository> optionProvider,
            Provider<GetCurrentOptionUseCase> repositoryProvider,
            Provider<GetCurrentEmailUseCase> configProvider,
            Provider<OrderRepository> orderProvider,
            Provider<Scheduler> schedulerProvider) {
        return new GatewayFactory(paymentApiProvider, optionProvider, repositoryProvider, configProvider, orderProvider, schedulerProvider);
    }
}
