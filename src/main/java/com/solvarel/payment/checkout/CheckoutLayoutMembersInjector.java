/*
 * Injects fields into a CheckoutLayout that already exists. injectMembers delegates to
 * injectLayout, which writes a presenter and a currency formatting helper from the two providers
 * straight into the layout's fields.
 */
package com.solvarel.payment.checkout;

import com.solvarel.payment.currency.CurrencyFormattingHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutLayoutMembersInjector implements MembersInjector<CheckoutLayout> {

    private final Provider<CheckoutPresenter> presenterProvider;
    private final Provider<CurrencyFormattingHelper> currencyFormattingHelperProvider;

    @Override
    public void injectMembers(CheckoutLayout instance) {
        injectLayout(instance);
    }

    public CheckoutLayoutMembersInjector(
            Provider<CheckoutPresenter> presenterProvider, Provider<CurrencyFormattingHelper> currencyFormattingHelperProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert currencyFormattingHelperProvider != null;
        this.currencyFormattingHelperProvider = currencyFormattingHelperProvider;
    }

    public static MembersInjector<CheckoutLayout> create(
            Provider<CheckoutPresenter> presenterProvider, Provider<CurrencyFormattingHelper> currencyFormattingHelperProvider) {
        return new CheckoutLayoutMembersInjector(presenterProvider, currencyFormattingHelperProvider);
    }

    public void injectLayout(CheckoutLayout instance) {
        // A null layout is rejected before either provider is asked for anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Both providers are read again on every injection. Two layouts get two presenters unless
        // the presenter provider itself hands back a shared instance.
        instance.presenter = presenterProvider.get();
        instance.currencyFormattingHelper = currencyFormattingHelperProvider.get();
    }
}
