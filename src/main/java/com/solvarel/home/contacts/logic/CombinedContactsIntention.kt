package com.solvarel.home.contacts.logic

/** What the contacts tab's view asks for. */
sealed class CombinedContactsIntention {

    /** Sent first on every attach: starts loading and observing the contacts. */
    object InitialIntention : CombinedContactsIntention()

    /** Asks only for the state last rendered. */
    object LastStateIntention : CombinedContactsIntention()

    /** A contact row was tapped; [profileId] is the chat to open, if the contact has one. */
    class HOpenProfileAction(val contactId: Long, val profileId: String?) : CombinedContactsIntention()

    class CallActionIntention(val contactId: Long) : CombinedContactsIntention()

    /** The row's second button: opens the chat with the contact. */
    class VideoCallActionIntention(val contactId: Long) : CombinedContactsIntention()

    object CallInviteIntention : CombinedContactsIntention()

    object SyncContactsIntention : CombinedContactsIntention()
}
