/*
 * Sets the presenter and navigationHolder fields of an EmailVerificationFragment that already
 * exists, taking one value from each of two providers in that order. The fragment is not
 * constructed here. Its fields are assigned directly, so they must stay visible to this package.
 */
package com.solvarel.email.verify;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailVerifyMembersInjector implements MembersInjector<EmailVerificationFragment> {
    private final Provider<EmailVerificationPresenter> presenterProvider;

    private final Provider<NavigatorHolder> navigationHolderProvider;

    public EmailVerifyMembersInjector(
            Provider<EmailVerificationPresenter> presenterProvider,
            Provider<NavigatorHolder> navigationHolderProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert navigationHolderProvider != null;
        this.navigationHolderProvider = navigationHolderProvider;
    }

    public static MembersInjector<EmailVerificationFragment> create(
            Provider<EmailVerificationPresenter> presenterProvider,
            Provider<NavigatorHolder> navigationHolderProvider) {
        return new EmailVerifyMembersInjector(presenterProvider, navigationHolderProvider);
    }

    @Override
    public void injectMembers(EmailVerificationFragment instance) {
        // A null fragment fails immediately with a NullPointerException, and neither provider is
        // called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Both values are fetched on every call, so a second injection replaces the fields with
        // whatever the providers return then.
        instance.presenter = presenterProvider.get();
        instance.navigationHolder = navigationHolderProvider.get();
    }
}
