/*
 * Sets the presenter field of a ChangeEmailLayout that already exists, taking the value from the
 * provider each time injectMembers() runs.
 */
package com.solvarel.payment.email.change;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeEmailMembersInjector implements MembersInjector<ChangeEmailLayout> {
    private final Provider<ChangeEmailPresenter> presenterProvider;

    public ChangeEmailMembersInjector(Provider<ChangeEmailPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ChangeEmailLayout instance) {
        // Null is rejected with a NullPointerException before the provider is asked, so nothing is
        // created for a missing layout.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<ChangeEmailLayout> factory(Provider<ChangeEmailPresenter> presenterProvider) {
        return new ChangeEmailMembersInjector(presenterProvider);
    }
}
