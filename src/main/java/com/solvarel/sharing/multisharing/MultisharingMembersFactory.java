/*
 * Dagger factory that builds a new MultiSharingRouterImpl from a NavigatorHolder and a Context,
 * then runs the members injector on it before returning it. Whether routers share the holder and
 * context depends on those providers, not on this class.
 */
package com.solvarel.sharing.multisharing;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MultisharingMembersFactory implements Factory<MultiSharingRouterImpl> {
    private final MembersInjector<MultiSharingRouterImpl> membersInjector;
    private final Provider<NavigatorHolder> navigatorHolderProvider;
    private final Provider<Context> appContextProvider;

    public MultisharingMembersFactory(MembersInjector<MultiSharingRouterImpl> membersInjector, Provider<NavigatorHolder> navigatorHolderProvider, Provider<Context> appContextProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise the values are
        // stored unchecked.
        assert (membersInjector != null);
        this.membersInjector = membersInjector;
        assert (navigatorHolderProvider != null);
        this.navigatorHolderProvider = navigatorHolderProvider;
        assert (appContextProvider != null);
        this.appContextProvider = appContextProvider;
    }

    @Override
    public MultiSharingRouterImpl get() {
        return createInstance();
    }

    public MultiSharingRouterImpl createInstance() {
        // The holder is fetched before the context. Member injection runs after the constructor
        // returns, so injected members are still unset inside the constructor, and the same router
        // object is returned.
        return MembersInjectors.injectMembers(membersInjector, new MultiSharingRouterImpl(navigatorHolderProvider.get(), appContextProvider.get()));
    }

    public static Factory<MultiSharingRouterImpl> create(MembersInjector<MultiSharingRouterImpl> membersInjector, Provider<NavigatorHolder> navigatorHolderProvider, Provider<Context> appContextProvider) {
        return new MultisharingMembersFactory(membersInjector, navigatorHolderProvider, appContextProvider);
    }
}
