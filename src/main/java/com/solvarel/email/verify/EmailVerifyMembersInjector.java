package com.solvarel.email.verify;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the fragment's presenter and navigation holder directly, so both fields must be
 * reachable from this package.
 */
public final class EmailVerifyMembersInjector implements MembersInjector<EmailVerificationFragment> {
    private final Provider<EmailVerificationPresenter> presenterProvider;

    private final Provider<NavigatorHolder> preferencesProvider;

    public EmailVerifyMembersInjector(
            Provider<EmailVerificationPresenter> presenterProvider,
            Provider<NavigatorHolder> preferencesProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    public static MembersInjector<EmailVerificationFragment> create(
            Provider<EmailVerificationPresenter> presenterProvider,
            Provider<NavigatorHolder> preferencesProvider) {
        return new EmailVerifyMembersInjector(presenterProvider, preferencesProvider);
    }

    @Override
    public void injectMembers(EmailVerificationFragment instance) {
        // Rejects null before touching either provider.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection asks both providers again, and nothing is kept between calls.
        instance.presenter = presenterProvider.get();
        instance.navigationHolder = preferencesProvider.get();
    }
}
