/*
 * Injects a navigator holder, an offer checkout presenter and a BraintreeWrapper into an already
 * created OfferCheckoutActivity. It assigns the activity's fields directly, with one provider call
 * per field.
 */
package com.solvarel.payment.offer;

import com.solvarel.navigation.NavigatorHolder;
import com.solvarel.payment.factory.BraintreeWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfferCheckoutActivityMembersInjector implements MembersInjector<OfferCheckoutActivity> {
    private final Provider<NavigatorHolder> navigatorHolderProvider;
    private final Provider<OfferCheckoutPresenter> presenterProvider;
    private final Provider<BraintreeWrapper> braintreeWrapperProvider;

    public OfferCheckoutActivityMembersInjector(Provider<NavigatorHolder> navigatorHolderProvider, Provider<OfferCheckoutPresenter> presenterProvider, Provider<BraintreeWrapper> braintreeWrapperProvider) {
        assert navigatorHolderProvider != null;
        this.navigatorHolderProvider = navigatorHolderProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert braintreeWrapperProvider != null;
        this.braintreeWrapperProvider = braintreeWrapperProvider;
    }

    @Override
    public void injectMembers(OfferCheckoutActivity instance) {
        // The null check runs before any provider is asked, so a null activity triggers no object
        // creation.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are set in the order navigator holder, presenter, wrapper. If a provider throws,
        // the fields assigned before it stay set and the later ones keep their previous values.
        instance.navigatorHolder = navigatorHolderProvider.get();
        instance.presenter = presenterProvider.get();
        instance.braintreeWrapper = braintreeWrapperProvider.get();
    }

    /**
     * Returns a new injector on each call; the three providers are only stored, not asked, until
     * injectMembers() runs.
     */
    public static MembersInjector<OfferCheckoutActivity> factory(Provider<NavigatorHolder> navigatorHolderProvider, Provider<OfferCheckoutPresenter> presenterProvider, Provider<BraintreeWrapper> braintreeWrapperProvider) {
        return new OfferCheckoutActivityMembersInjector(navigatorHolderProvider, presenterProvider, braintreeWrapperProvider);
    }
}
