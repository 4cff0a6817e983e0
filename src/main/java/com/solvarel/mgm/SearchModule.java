/*
 * Holds a ContactsSearcher and a ContactsListFactory passed in at construction, and returns those
 * same instances from its provide methods. Every call therefore sees one shared object of each,
 * unlike MgmModule, which builds new ones.
 */
package com.solvarel.mgm;

import com.solvarel.common.Preconditions;
import com.solvarel.mgm.invite.sms.search.ContactsListFactory;
import com.solvarel.mgm.invite.sms.search.ContactsSearcher;

public class SearchModule {
    private final ContactsSearcher contactSearch;
    private final ContactsListFactory searchPresenter;

    public SearchModule(ContactsSearcher contactSearch, ContactsListFactory searchPresenter) {
        this.contactSearch = Preconditions.requireNonNull(contactSearch);
        this.searchPresenter = Preconditions.requireNonNull(searchPresenter);
    }

    ContactsSearcher provideContactSearch() {
        return this.contactSearch;
    }

    ContactsListFactory provideSearchPresenter() {
        return this.searchPresenter;
    }
}
