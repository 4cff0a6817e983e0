/*
 * Each get() yields a new EmailVerificationPresenter built around an EmailVerificationInteractor
 * taken fresh from the provider. The members injector is applied to the presenter before it is
 * returned.
 */
package com.solvarel.email.verify;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EmailVerifyHelperFactory implements Factory<EmailVerificationPresenter> {
    private final MembersInjector<EmailVerificationPresenter> membersInjector;

    private final Provider<EmailVerificationInteractor> interactorProvider;

    public EmailVerifyHelperFactory(
            MembersInjector<EmailVerificationPresenter> membersInjector,
            Provider<EmailVerificationInteractor> interactorProvider) {
        // Assertions must be enabled for these null checks to run.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public EmailVerificationPresenter get() {
        // If the members injector throws, the presenter is dropped and the exception propagates to
        // the caller.
        return MembersInjectors.injectMembers(membersInjector, new EmailVerificationPresenter(interactorProvider.get()));
    }

    public static Factory<EmailVerificationPresenter> create(
            MembersInjector<EmailVerificationPresenter> membersInjector,
            Provider<EmailVerificationInteractor> interactorProvider) {
        return new EmailVerifyHelperFactory(membersInjector, interactorProvider);
    }
}
