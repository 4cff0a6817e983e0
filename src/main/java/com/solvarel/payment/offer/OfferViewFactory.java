/*
 * Builds an OfferCheckoutPresenter around an interactor from the provider and passes it through
 * the members injector before returning it. get() thus returns an injected presenter, and each
 * call asks for a new interactor.
 */
package com.solvarel.payment.offer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OfferViewFactory implements Factory<OfferCheckoutPresenter> {
    private final MembersInjector<OfferCheckoutPresenter> membersInjector;
    private final Provider<OfferCheckoutInteractor> offerCheckoutInteractorProvider;

    public OfferViewFactory(MembersInjector<OfferCheckoutPresenter> membersInjector, Provider<OfferCheckoutInteractor> offerCheckoutInteractorProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert offerCheckoutInteractorProvider != null;
        this.offerCheckoutInteractorProvider = offerCheckoutInteractorProvider;
    }

    @Override
    public OfferCheckoutPresenter get() {
        return createView();
    }

    public OfferCheckoutPresenter createView() {
        // The injector runs after the constructor and on the same instance, so the fields it sets
        // are still unset during construction. MembersInjectors.injectMembers returns that same
        // instance.
        return MembersInjectors.injectMembers(membersInjector, new OfferCheckoutPresenter(offerCheckoutInteractorProvider.get()));
    }

    public static Factory<OfferCheckoutPresenter> factory(MembersInjector<OfferCheckoutPresenter> membersInjector, Provider<OfferCheckoutInteractor> offerCheckoutInteractorProvider) {
        return new OfferViewFactory(membersInjector, offerCheckoutInteractorProvider);
    }
}
