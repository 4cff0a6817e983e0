package com.solvarel.home.contacts.logic

/** What the contacts interactor does, one action per intention. */
sealed class CombinedContactsAction {

    /** Does nothing but hand the current state back. */
    object PassThrough : CombinedContactsAction()

    object Initial : CombinedContactsAction()

    object InviteClick : CombinedContactsAction()

    object SyncContacts : CombinedContactsAction()

    class OpenFriendContact(val userId: Long, val chatId: String?) : CombinedContactsAction()

    class CallContact(val userId: Long) : CombinedContactsAction()

    class ChatContact(val userId: Long) : CombinedContactsAction()
}
