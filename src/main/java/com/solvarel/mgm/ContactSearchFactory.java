/*
 * Hands out the ContactsSearcher that SearchModule was built with. get() asks the module on each
 * call and turns a null answer into an exception carrying the message below, so injection fails
 * here rather than later.
 */
package com.solvarel.mgm;

import com.solvarel.mgm.invite.sms.search.ContactsSearcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactSearchFactory implements Factory<ContactsSearcher> {
    private final SearchModule module;

    public static Factory<ContactsSearcher> create(SearchModule module) {
        return new ContactSearchFactory(module);
    }

    public ContactSearchFactory(SearchModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ContactsSearcher get() {
        return Preconditions.checkNotNull(this.module.provideContactSearch(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
