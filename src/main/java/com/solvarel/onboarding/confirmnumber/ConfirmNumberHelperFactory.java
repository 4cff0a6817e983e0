/*
 * Produces a ConfirmNumberHelper by constructing it with a navigator holder and an Android Context
 * from the providers, then running the members injector over the new object before returning that
 * same object. Constructor arguments and field injection are therefore both applied, in that
 * order, on every get().
 */
package com.solvarel.onboarding.confirmnumber;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ConfirmNumberHelperFactory implements Factory<ConfirmNumberHelper> {
    private final Provider<NavigatorHolder> navigatorHolderProvider;
    private final Provider<Context> contextProvider;
    private final MembersInjector<ConfirmNumberHelper> membersInjector;

    public ConfirmNumberHelperFactory(MembersInjector<ConfirmNumberHelper> membersInjector, Provider<NavigatorHolder> navigatorHolderProvider, Provider<Context> contextProvider) {
        // These asserts are checked only when the JVM has assertions enabled; without them a null
        // provider is accepted here and surfaces as a NullPointerException on the first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert navigatorHolderProvider != null;
        this.navigatorHolderProvider = navigatorHolderProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public ConfirmNumberHelper get() {
        return MembersInjectors.injectMembers(this.membersInjector, new ConfirmNumberHelper(this.navigatorHolderProvider.get(), this.contextProvider.get()));
    }

    public static Factory<ConfirmNumberHelper> create(MembersInjector<ConfirmNumberHelper> membersInjector, Provider<NavigatorHolder> navigatorHolderProvider, Provider<Context> contextProvider) {
        return new ConfirmNumberHelperFactory(membersInjector, navigatorHolderProvider, contextProvider);
    }
}
