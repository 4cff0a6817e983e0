/*
 * Gives the checkout form fragment its order routing state repository and its error router. The
 * injector is built once from two providers, and each injectMembers call reads both providers
 * again. Whether two fragments see the same repository depends on those providers, not on this
 * class.
 */
package com.solvarel.payment.checkout.ui;

import com.solvarel.payment.checkout.CheckoutErrorRouter;
import com.solvarel.payment.checkout.OrderRoutingStateRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the orderRoutingStateRepository and errorRouter fields of an existing CheckoutFormFragment; it never constructs one.
 */
public final class CheckoutViewMembersInjector implements MembersInjector<CheckoutFormFragment> {

    private final Provider<OrderRoutingStateRepository> orderRoutingStateRepositoryProvider;
    /**
     * Typed to CheckoutErrorRouter, so the fragment depends only on that type, whatever object the
     * provider is bound to.
     */
    private final Provider<CheckoutErrorRouter> errorRouterProvider;

    @Override
    public void injectMembers(CheckoutFormFragment instance) {
        injectView(instance);
    }

    /**
     * Checked only when assertions are enabled; otherwise a null provider fails at the first
     * injection.
     */
    public CheckoutViewMembersInjector(
            Provider<OrderRoutingStateRepository> orderRoutingStateRepositoryProvider, Provider<CheckoutErrorRouter> errorRouterProvider) {
        assert orderRoutingStateRepositoryProvider != null;
        this.orderRoutingStateRepositoryProvider = orderRoutingStateRepositoryProvider;
        assert errorRouterProvider != null;
        this.errorRouterProvider = errorRouterProvider;
    }

    public static MembersInjector<CheckoutFormFragment> create(
            Provider<OrderRoutingStateRepository> orderRoutingStateRepositoryProvider, Provider<CheckoutErrorRouter> errorRouterProvider) {
        return new CheckoutViewMembersInjector(orderRoutingStateRepositoryProvider, errorRouterProvider);
    }

    public void injectView(CheckoutFormFragment instance) {
        // A null fragment throws before either provider is asked, so no router or repository is
        // created for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Assigned straight to the fragment's fields, so those fields must be visible to this
        // class and not final.
        instance.orderRoutingStateRepository = orderRoutingStateRepositoryProvider.get();
        instance.errorRouter = errorRouterProvider.get();
    }
}
