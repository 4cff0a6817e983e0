package com.solvarel.payment.offer;

import com.solvarel.payment.checkout.OrderRoutingStateRepository;
import com.solvarel.payment.checkout.pay.CancelPaymentUseCase;
import com.solvarel.payment.option.chosen.OfferCheckoutRouter;
import com.solvarel.payment.order.CancelCurrentOrderUseCase;
import com.solvarel.payment.order.OrderRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Builds an OfferCheckoutInteractor from eight providers and requests each of them anew on every
 * get(). None of the resulting objects are cached here.
 */
public final class OfferPresenterFactory implements Factory<OfferCheckoutInteractor> {
    private final Provider<OrderRepository> orderProvider;
    private final Provider<OrderRoutingStateRepository> checkoutServiceProvider;
    private final Provider<CancelCurrentOrderUseCase> orderServiceProvider;
    private final Provider<CancelPaymentUseCase> payProvider;
    private final Provider<ThreeDSecureFinishedUseCase> summaryProvider;
    private final Provider<PayUseCase> selectorProvider;
    private final Provider<OfferCheckoutRouter> chosenProvider;
    private final Provider<Scheduler> schedulerProvider;

    /**
     * These asserts are skipped unless the JVM runs with assertions enabled. A null provider would
     * then only show up as a NullPointerException inside createPresenter().
     */
    public OfferPresenterFactory(Provider<OrderRepository> orderProvider, Provider<OrderRoutingStateRepository> checkoutServiceProvider, Provider<CancelCurrentOrderUseCase> orderServiceProvider, Provider<CancelPaymentUseCase> payProvider, Provider<ThreeDSecureFinishedUseCase> summaryProvider, Provider<PayUseCase> selectorProvider, Provider<OfferCheckoutRouter> chosenProvider, Provider<Scheduler> schedulerProvider) {
        assert orderProvider != null;
        this.orderProvider = orderProvider;
        assert checkoutServiceProvider != null;
        this.checkoutServiceProvider = checkoutServiceProvider;
        assert orderServiceProvider != null;
        this.orderServiceProvider = orderServiceProvider;
        assert payProvider != null;
        this.payProvider = payProvider;
        assert summaryProvider != null;
        this.summaryProvider = summaryProvider;
        assert selectorProvider != null;
        this.selectorProvider = selectorProvider;
        assert chosenProvider != null;
        this.chosenProvider = chosenProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public OfferCheckoutInteractor get() {
        return createPresenter();
    }

    public OfferCheckoutInteractor createPresenter() {
        // Arguments are positional and must follow the interactor's constructor order: order
        // repository, routing state, the two cancel use cases, 3-D Secure finish, pay, router,
        // then the y instance. Every parameter type here is distinct, so swapping two of them
        // fails to compile instead of miswiring.
        return new OfferCheckoutInteractor(
                orderProvider.get(),
                checkoutServiceProvider.get(),
                orderServiceProvider.get(),
                payProvider.get(),
                summaryProvider.get(),
                selectorProvider.get(),
                chosenProvider.get(),
                schedulerProvider.get());
    }

    public static Factory<OfferCheckoutInteractor> factory(Provider<OrderRepository> orderProvider, Provider<OrderRoutingStateRepository> checkoutServiceProvider, Provider<CancelCurrentOrderUseCase> orderServiceProvider, Provider<CancelPaymentUseCase> payProvider, Provider<ThreeDSecureFinishedUseCase> summaryProvider, Provider<PayUseCase> selectorProvider, Provider<OfferCheckoutRouter> chosenProvider, Provider<Scheduler> schedulerProvider) {
        return new OfferPresenterFactory(orderProvider, checkoutServiceProvider, orderServiceProvider, payProvider, summaryProvider, selectorProvider, chosenProvider, schedulerProvider);
    }
}
