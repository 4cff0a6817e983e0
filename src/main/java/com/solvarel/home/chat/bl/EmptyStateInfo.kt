package com.solvarel.home.chat.bl

/**
 * What the chats tab shows when it has no chats: a request for the contacts permission, nothing at
 * all, an invitation to start a chat (the user has contacts on the service) or, failing those, an
 * invitation to invite friends.
 */
data class EmptyStateInfo(
        val isContactsPermissionRequired: Boolean,
        val isEmptyStateHidden: Boolean,
        private val contactsAvailable: Boolean
) {
    fun hasContacts(): Boolean = contactsAvailable
}
