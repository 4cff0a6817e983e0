package com.solvarel.email.verify;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Creates the presenter around a fresh controller lookup, then fills its injectable fields.
 */
public final class EmailVerifyHelperFactory implements Factory<EmailVerificationPresenter> {
    private final MembersInjector<EmailVerificationPresenter> membersInjector;

    private final Provider<EmailVerificationInteractor> controllerProvider;

    public EmailVerifyHelperFactory(
            MembersInjector<EmailVerificationPresenter> membersInjector,
            Provider<EmailVerificationInteractor> controllerProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert controllerProvider != null;
        this.controllerProvider = controllerProvider;
    }

    @Override
    public EmailVerificationPresenter get() {
        // Field injection happens after construction, so the constructor cannot rely on injected
        // fields. The same instance is returned.
        return MembersInjectors.injectMembers(membersInjector, new EmailVerificationPresenter(controllerProvider.get()));
    }

    public static Factory<EmailVerificationPresenter> create(
            MembersInjector<EmailVerificationPresenter> membersInjector,
            Provider<EmailVerificationInteractor> controllerProvider) {
        return new EmailVerifyHelperFactory(membersInjector, controllerProvider);
    }
}
