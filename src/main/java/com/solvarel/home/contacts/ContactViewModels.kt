package com.solvarel.home.contacts

import com.solvarel.common.SelectionType

/** The kinds of rows of the contacts list. */
enum class ContactType { FRIEND, BLOCKED }

/** A row of the contacts list: a user known by id, shown by name and avatar. */
abstract class BaseContactViewModel(
        open val id: Long,
        open val avatarId: Long,
        val type: ContactType,
        open val isContact: Boolean,
        open val name: String
)

/**
 * A user on the service. [chatId] is the open chat with the user, if there is one: tapping the
 * row then opens that chat instead of the user's profile.
 */
class FriendViewModel(
        override val id: Long,
        override val avatarId: Long,
        contactType: ContactType,
        override val isContact: Boolean,
        val selectionType: SelectionType,
        override val name: String,
        val isActive: Boolean,
        val lastName: String,
        val chatId: String? = null
) : BaseContactViewModel(id, avatarId, contactType, isContact, name) {

    fun contactId(): Long = id

    fun hasProfile(): Boolean = chatId != null

    fun profileId(): String? = chatId

    override fun equals(other: Any?) = other is FriendViewModel && other.id == id && other.avatarId == avatarId &&
            other.isContact == isContact && other.selectionType == selectionType && other.name == name &&
            other.isActive == isActive && other.lastName == lastName && other.chatId == chatId

    override fun hashCode() = id.hashCode()
}

/** A blocked user; tapping it hands its id to the adapter's item listener. */
class BlockedContactViewModel(
        override val id: Long,
        override val avatarId: Long,
        contactType: ContactType,
        override val isContact: Boolean,
        override val name: String
) : BaseContactViewModel(id, avatarId, contactType, isContact, name) {

    override fun equals(other: Any?) = other is BlockedContactViewModel && other.id == id &&
            other.avatarId == avatarId && other.isContact == isContact && other.name == name

    override fun hashCode() = id.hashCode()
}
