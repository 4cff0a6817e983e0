package com.solvarel.payment.email.change;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets only the presenter field of a ChangeEmailLayout that was constructed elsewhere and handed
 * in.
 */
public final class ChangeEmailMembersInjector implements MembersInjector<ChangeEmailLayout> {
    private final Provider<ChangeEmailPresenter> viewProvider;

    public ChangeEmailMembersInjector(Provider<ChangeEmailPresenter> viewProvider) {
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public void injectMembers(ChangeEmailLayout instance) {
        // This null check runs even when assertions are disabled, unlike the constructor's assert.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = viewProvider.get();
    }

    public static MembersInjector<ChangeEmailLayout> factory(Provider<ChangeEmailPresenter> viewProvider) {
        return new ChangeEmailMembersInjector(viewProvider);
    }
}
