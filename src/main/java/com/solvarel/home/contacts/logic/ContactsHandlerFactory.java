package com.solvarel.home.contacts.logic;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds CombinedContactsRouterImpl from constructor arguments, then applies field injection to
 * the new instance.
 */
public final class ContactsHandlerFactory implements Factory<CombinedContactsRouterImpl> {
    private final Provider<Context> contextProvider;
    private final MembersInjector<CombinedContactsRouterImpl> membersInjector;
    private final Provider<NavigatorHolder> settingsProvider;

    /**
     * Takes the navigator holder before the context, which matches the order of the router
     * constructor's arguments.
     */
    public static Factory<CombinedContactsRouterImpl> create(MembersInjector<CombinedContactsRouterImpl> membersInjector, Provider<NavigatorHolder> provider, Provider<Context> provider2) {
        return new ContactsHandlerFactory(membersInjector, provider, provider2);
    }

    public ContactsHandlerFactory(MembersInjector<CombinedContactsRouterImpl> membersInjector, Provider<NavigatorHolder> provider, Provider<Context> provider2) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert provider != null;
        this.settingsProvider = provider;
        assert provider2 != null;
        this.contextProvider = provider2;
    }

    @Override
    public CombinedContactsRouterImpl get() {
        return create();
    }

    public CombinedContactsRouterImpl create() {
        // Injected fields are set only after the constructor returns, so the router's constructor
        // cannot rely on them.
        return MembersInjectors.injectMembers(this.membersInjector, new CombinedContactsRouterImpl(this.settingsProvider.get(), this.contextProvider.get()));
    }
}
