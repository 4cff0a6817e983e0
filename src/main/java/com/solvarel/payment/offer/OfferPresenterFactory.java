/*
 * Builds an OfferCheckoutInteractor from eight providers: the order repository, routing state,
 * order and payment cancellation, the 3-D Secure completion use case, the pay use case, the router
 * and a scheduler. OfferPriceFactory and OfferOptionsFactory in this package produce the
 * ThreeDSecureFinishedUseCase and PayUseCase types it takes. get() forwards to createPresenter(),
 * and the factory keeps only the providers, never a built interactor.
 */
package com.solvarel.payment.offer;

import com.solvarel.payment.checkout.OrderRoutingStateRepository;
import com.solvarel.payment.checkout.pay.CancelPaymentUseCase;
import com.solvarel.payment.option.chosen.OfferCheckoutRouter;
import com.solvarel.payment.order.CancelCurrentOrderUseCase;
import com.solvarel.payment.order.OrderRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class OfferPresenterFactory implements Factory<OfferCheckoutInteractor> {
    private final Provider<OrderRepository> orderProvider;
    private final Provider<OrderRoutingStateRepository> orderRoutingStateRepositoryProvider;
    private final Provider<CancelCurrentOrderUseCase> cancelCurrentOrderUseCaseProvider;
    /**
     * Supplies the CancelPaymentUseCase, the fourth interactor argument, which sits next to the
     * order cancellation use case.
     */
    private final Provider<CancelPaymentUseCase> payProvider;
    /**
     * Supplies the 3-D Secure completion use case; OfferPriceFactory is a factory of this type.
     */
    private final Provider<ThreeDSecureFinishedUseCase> threeDSecureFinishedUseCaseProvider;
    /**
     * Supplies the PayUseCase; OfferOptionsFactory is a factory of this type.
     */
    private final Provider<PayUseCase> payUseCaseProvider;
    private final Provider<OfferCheckoutRouter> offerCheckoutRouterProvider;
    private final Provider<Scheduler> schedulerProvider;

    public OfferPresenterFactory(Provider<OrderRepository> orderProvider, Provider<OrderRoutingStateRepository> orderRoutingStateRepositoryProvider, Provider<CancelCurrentOrderUseCase> cancelCurrentOrderUseCaseProvider, Provider<CancelPaymentUseCase> payProvider, Provider<ThreeDSecureFinishedUseCase> threeDSecureFinishedUseCaseProvider, Provider<PayUseCase> payUseCaseProvider, Provider<OfferCheckoutRouter> offerCheckoutRouterProvider, Provider<Scheduler> schedulerProvider) {
        // Null providers are caught here only when assertions are enabled; otherwise the null
        // shows up later in createPresenter().
        assert orderProvider != null;
        this.orderProvider = orderProvider;
        assert orderRoutingStateRepositoryProvider != null;
        this.orderRoutingStateRepositoryProvider = orderRoutingStateRepositoryProvider;
        assert cancelCurrentOrderUseCaseProvider != null;
        this.cancelCurrentOrderUseCaseProvider = cancelCurrentOrderUseCaseProvider;
        assert payProvider != null;
        this.payProvider = payProvider;
        assert threeDSecureFinishedUseCaseProvider != null;
        this.threeDSecureFinishedUseCaseProvider = threeDSecureFinishedUseCaseProvider;
        assert payUseCaseProvider != null;
        this.payUseCaseProvider = payUseCaseProvider;
        assert offerCheckoutRouterProvider != null;
        this.offerCheckoutRouterProvider = offerCheckoutRouterProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public OfferCheckoutInteractor get() {
        return createPresenter();
    }

    public OfferCheckoutInteractor createPresenter() {
        // The eight providers are asked in argument order, once per call. Each get() therefore
        // yields a new interactor built from whatever each provider returns at that moment. A
        // failure in one provider stops the rest from being asked.
        return new OfferCheckoutInteractor(
                orderProvider.get(),
                orderRoutingStateRepositoryProvider.get(),
                cancelCurrentOrderUseCaseProvider.get(),
                payProvider.get(),
                threeDSecureFinishedUseCaseProvider.get(),
                payUseCaseProvider.get(),
                offerCheckoutRouterProvider.get(),
                schedulerProvider.get());
    }

    public static Factory<OfferCheckoutInteractor> factory(Provider<OrderRepository> orderProvider, Provider<OrderRoutingStateRepository> orderRoutingStateRepositoryProvider, Provider<CancelCurrentOrderUseCase> cancelCurrentOrderUseCaseProvider, Provider<CancelPaymentUseCase> payProvider, Provider<ThreeDSecureFinishedUseCase> threeDSecureFinishedUseCaseProvider, Provider<PayUseCase> payUseCaseProvider, Provider<OfferCheckoutRouter> offerCheckoutRouterProvider, Provider<Scheduler> schedulerProvider) {
        return new OfferPresenterFactory(orderProvider, orderRoutingStateRepositoryProvider, cancelCurrentOrderUseCaseProvider, payProvider, threeDSecureFinishedUseCaseProvider, payUseCaseProvider, offerCheckoutRouterProvider, schedulerProvider);
    }
}
