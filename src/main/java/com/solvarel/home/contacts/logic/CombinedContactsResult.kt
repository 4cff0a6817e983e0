package com.solvarel.home.contacts.logic

import com.solvarel.home.contacts.BaseContactViewModel

/** What the contacts interactor reports back. */
sealed class CombinedContactsResult {

    /** Changes nothing; the state is rendered again as it is. */
    object PassThrough : CombinedContactsResult()

    class Loading(val isLoading: Boolean) : CombinedContactsResult()

    class Contacts(val contacts: List<BaseContactViewModel>) : CombinedContactsResult()

    /** Whether the phone's contacts have been synced; if not, the view offers to connect friends. */
    class ContactsSynced(val synced: Boolean) : CombinedContactsResult()

    class CwsError(val error: Throwable) : CombinedContactsResult()
}
