/*
 * Produces a CombinedContactsPresenter in two steps: construction with an interactor taken from
 * interactorProvider, then field injection through membersInjector.
 */
package com.solvarel.home.contacts.logic;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ContactsControllerFactory implements Factory<CombinedContactsPresenter> {
    private final MembersInjector<CombinedContactsPresenter> membersInjector;
    private final Provider<CombinedContactsInteractor> interactorProvider;

    public static Factory<CombinedContactsPresenter> create(MembersInjector<CombinedContactsPresenter> membersInjector, Provider<CombinedContactsInteractor> interactorProvider) {
        return new ContactsControllerFactory(membersInjector, interactorProvider);
    }

    public ContactsControllerFactory(MembersInjector<CombinedContactsPresenter> membersInjector, Provider<CombinedContactsInteractor> interactorProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public CombinedContactsPresenter get() {
        // Every get builds a new presenter; nothing is cached here.
        return create();
    }

    public CombinedContactsPresenter create() {
        // Constructor arguments are set first and injected fields second, so the presenter's
        // constructor cannot rely on any member-injected field; MembersInjectors.injectMembers
        // returns the instance it was given.
        return MembersInjectors.injectMembers(this.membersInjector, new CombinedContactsPresenter(this.interactorProvider.get()));
    }
}
