/*
 * Produces CombinedContactsRouterImpl instances: each create builds one from a NavigatorHolder and
 * a Context, then hands it to membersInjector to fill its injected fields before returning it.
 */
package com.solvarel.home.contacts.logic;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ContactsHandlerFactory implements Factory<CombinedContactsRouterImpl> {
    private final Provider<Context> contextProvider;
    private final MembersInjector<CombinedContactsRouterImpl> membersInjector;
    private final Provider<NavigatorHolder> navigatorHolderProvider;

    /**
     * Argument order is members injector, navigator holder, context, unlike the field
     * declarations; navigatorHolderProvider and contextProvider have different types, so a swap
     * here fails to compile rather than misbehaving at runtime.
     */
    public static Factory<CombinedContactsRouterImpl> create(MembersInjector<CombinedContactsRouterImpl> membersInjector, Provider<NavigatorHolder> navigatorHolderProvider, Provider<Context> contextProvider) {
        return new ContactsHandlerFactory(membersInjector, navigatorHolderProvider, contextProvider);
    }

    public ContactsHandlerFactory(MembersInjector<CombinedContactsRouterImpl> membersInjector, Provider<NavigatorHolder> navigatorHolderProvider, Provider<Context> contextProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert navigatorHolderProvider != null;
        this.navigatorHolderProvider = navigatorHolderProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public CombinedContactsRouterImpl get() {
        return create();
    }

    public CombinedContactsRouterImpl create() {
        // The navigator holder is fetched before the context, and both before field injection, so
        // the router's constructor cannot use any member-injected field.
        return MembersInjectors.injectMembers(this.membersInjector, new CombinedContactsRouterImpl(this.navigatorHolderProvider.get(), this.contextProvider.get()));
    }
}
