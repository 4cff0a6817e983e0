/*
 * Supplies the ContactsListFactory held by SearchModule for injection. get() asks the module on
 * each call, which returns the instance given to its constructor, and a null answer throws with
 * the message below.
 */
package com.solvarel.mgm;

import com.solvarel.mgm.invite.sms.search.ContactsListFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchPresenterFactory implements Factory<ContactsListFactory> {
    private final SearchModule module;

    public static Factory<ContactsListFactory> create(SearchModule module) {
        return new SearchPresenterFactory(module);
    }

    public SearchPresenterFactory(SearchModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ContactsListFactory get() {
        return Preconditions.checkNotNull(this.module.provideSearchPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
