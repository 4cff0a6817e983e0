package com.solvarel.home.contacts

import com.solvarel.common.SelectionType
import com.solvarel.utils.avatars.AvatarParams
import com.solvarel.utils.avatars.AvatarUrl

/** The kinds of rows of the contacts list. */
enum class ContactType { FRIEND, BLOCKED }

/**
 * A row of the contacts list: a user known by id, shown by name and avatar. [avatarUrl] is what the
 * row's avatar loads (an unknown avatar shows the placeholder); [online] lights the avatar's
 * presence dot.
 */
abstract class BaseContactViewModel(
        open val id: Long,
        open val avatarId: Long,
        val type: ContactType,
        open val isContact: Boolean,
        open val name: String,
        open val avatarUrl: AvatarParams = AvatarUrl(null),
        open val online: Boolean = false
) {
    /** The user's id in the local store, the one the rows hand to their click listeners. */
    val localId: Long
        get() = id
}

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
        val chatId: String? = null,
        override val avatarUrl: AvatarParams = AvatarUrl(null),
        override val online: Boolean = false
) : BaseContactViewModel(id, avatarId, contactType, isContact, name, avatarUrl, online) {

    fun contactId(): Long = id

    fun hasProfile(): Boolean = chatId != null

    fun profileId(): String? = chatId

    override fun equals(other: Any?) = other is FriendViewModel && other.id == id && other.avatarId == avatarId &&
            other.isContact == isContact && other.selectionType == selectionType && other.name == name &&
            other.isActive == isActive && other.lastName == lastName && other.chatId == chatId &&
            other.avatarUrl == avatarUrl && other.online == online

    override fun hashCode() = id.hashCode()
}

/** A blocked user; tapping it hands its id to the adapter's item listener. */
class BlockedContactViewModel(
        override val id: Long,
        override val avatarId: Long,
        contactType: ContactType,
        override val isContact: Boolean,
        override val name: String,
        override val avatarUrl: AvatarParams = AvatarUrl(null),
        override val online: Boolean = false
) : BaseContactViewModel(id, avatarId, contactType, isContact, name, avatarUrl, online) {

    override fun equals(other: Any?) = other is BlockedContactViewModel && other.id == id &&
            other.avatarId == avatarId && other.isContact == isContact && other.name == name &&
            other.avatarUrl == avatarUrl && other.online == online

    override fun hashCode() = id.hashCode()
}
