/*
 * Fills the contactActionsVisibility field of a FriendsListLayout from a provider captured at
 * construction. create is a static shortcut for the constructor, and injectMembers casts its
 * argument and hands it to injectFields.
 */
package com.solvarel.home.contacts.lists.contacts.blocked;

import com.solvarel.firebase.abtesting.ContactActionsVisibility;

import javax.inject.Provider;

public final class ContactsListMembersInjector implements dagger.MembersInjector {
    private final Provider<ContactActionsVisibility> contactActionsVisibilityProvider;

    /**
     * The cast means any argument that is not a FriendsListLayout throws ClassCastException before
     * any field is set.
     */
    @Override
    public void injectMembers(Object instance) {
        injectFields((FriendsListLayout) instance);
    }

    public ContactsListMembersInjector(Provider<ContactActionsVisibility> contactActionsVisibilityProvider) {
        // The null check runs only when assertions are enabled at runtime.
        assert contactActionsVisibilityProvider != null;
        this.contactActionsVisibilityProvider = contactActionsVisibilityProvider;
    }

    public static dagger.MembersInjector<FriendsListLayout> create(Provider<ContactActionsVisibility> contactActionsVisibilityProvider) {
        return new ContactsListMembersInjector(contactActionsVisibilityProvider);
    }

    public void injectFields(FriendsListLayout instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on every injection, so whether several layouts share one
        // ContactActionsVisibility depends on the provider's scope.
        instance.contactActionsVisibility = contactActionsVisibilityProvider.get();
    }
}
