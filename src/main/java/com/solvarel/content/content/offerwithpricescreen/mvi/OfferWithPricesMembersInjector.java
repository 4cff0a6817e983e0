/*
 * Builds an OfferWithPricePresenter on each get(). The interactor is pulled from its provider and
 * passed to the constructor, then the members injector fills the new object's fields and that
 * object is returned.
 */
package com.solvarel.content.content.offerwithpricescreen.mvi;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OfferWithPricesMembersInjector implements dagger.internal.Factory {
    private final MembersInjector<OfferWithPricePresenter> membersInjector;

    private final Provider<OfferWithPriceInteractor> interactorProvider;

    @Override
    public Object get() {
        return create();
    }

    public OfferWithPricesMembersInjector(MembersInjector<OfferWithPricePresenter> membersInjector, Provider<OfferWithPriceInteractor> interactorProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    public OfferWithPricePresenter create() {
        // Construction runs first and field injection second, so injected fields are still unset
        // while the presenter's constructor runs. MembersInjectors returns the same instance it
        // injected.
        return MembersInjectors.injectMembers(this.membersInjector, new OfferWithPricePresenter(this.interactorProvider.get()));
    }

    public static dagger.internal.Factory<OfferWithPricePresenter> create(MembersInjector<OfferWithPricePresenter> membersInjector, Provider<OfferWithPriceInteractor> interactorProvider) {
        return new OfferWithPricesMembersInjector(membersInjector, interactorProvider);
    }
}
