/*
 * Each get() creates an EmailVerificationRouterImpl from the current NavigatorHolder, runs the
 * members injector on that instance, and returns it. The static create method and the public
 * constructor produce equivalent factories.
 */
package com.solvarel.email.verify;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EmailVerifyEditorFactory implements Factory<EmailVerificationRouterImpl> {
    private final MembersInjector<EmailVerificationRouterImpl> membersInjector;

    private final Provider<NavigatorHolder> navigatorHolderProvider;

    public EmailVerifyEditorFactory(
            MembersInjector<EmailVerificationRouterImpl> membersInjector,
            Provider<NavigatorHolder> navigatorHolderProvider) {
        // The null checks are asserts, active only when assertions are enabled at run time.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert navigatorHolderProvider != null;
        this.navigatorHolderProvider = navigatorHolderProvider;
    }

    @Override
    public EmailVerificationRouterImpl get() {
        // Construction comes before field injection, so the router's constructor can rely on the
        // holder but on none of the injected fields.
        return MembersInjectors
                .injectMembers(membersInjector, new EmailVerificationRouterImpl(navigatorHolderProvider.get()));
    }

    public static Factory<EmailVerificationRouterImpl> create(
            MembersInjector<EmailVerificationRouterImpl> membersInjector,
            Provider<NavigatorHolder> navigatorHolderProvider) {
        return new EmailVerifyEditorFactory(membersInjector, navigatorHolderProvider);
    }
}
