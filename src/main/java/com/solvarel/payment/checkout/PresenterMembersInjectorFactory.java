/*
 * Creates a CheckoutPresenter on every get(). It constructs the presenter around a
 * CheckoutInteractor from the provider, then runs the MembersInjector over it before returning.
 * The static create only bundles the injector and the interactor provider.
 */
package com.solvarel.payment.checkout;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PresenterMembersInjectorFactory implements Factory<CheckoutPresenter> {

    /**
     * Applied after the constructor finishes, so fields it sets are not yet available inside the
     * presenter's constructor.
     */
    private final MembersInjector<CheckoutPresenter> membersInjector;
    private final Provider<CheckoutInteractor> checkoutInteractorProvider;

    @Override
    public CheckoutPresenter get() {
        return create();
    }

    public PresenterMembersInjectorFactory(MembersInjector<CheckoutPresenter> membersInjector, Provider<CheckoutInteractor> checkoutInteractorProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert checkoutInteractorProvider != null;
        this.checkoutInteractorProvider = checkoutInteractorProvider;
    }

    public CheckoutPresenter create() {
        // injectMembers returns the same presenter it received, now with its injectable fields
        // set.
        return MembersInjectors.injectMembers(membersInjector, new CheckoutPresenter(checkoutInteractorProvider.get()));
    }

    public static Factory<CheckoutPresenter> create(MembersInjector<CheckoutPresenter> membersInjector, Provider<CheckoutInteractor> checkoutInteractorProvider) {
        return new PresenterMembersInjectorFactory(membersInjector, checkoutInteractorProvider);
    }
}
