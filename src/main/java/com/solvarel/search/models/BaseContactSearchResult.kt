package com.solvarel.search.models

import com.solvarel.utils.avatars.AvatarParams

/**
 * A contact whose name matched. The subclass tells what the contact is to the user.
 */
sealed class BaseContactSearchResult(
    override val searchQuery: String,
    val userId: Long,
    val displayName: String,
    val avatar: AvatarParams,
    val userSeq: String
) : BaseSearchResult(SearchResultType.CONTACT, searchQuery) {
    val id: Long get() = userId
    val contactId: Long get() = userId
    val name: String get() = displayName
    val avatarParams: AvatarParams get() = avatar

    /**
     * The contact's seq, shown under the name.
     */
    val subtitle: String get() = userSeq
}

/**
 * A contact on the service: a friend, an assistant or a merchant.
 */
class ContactSearchResult(
    searchQuery: String,
    userId: Long,
    displayName: String,
    avatar: AvatarParams,
    userSeq: String,
    val isOnline: Boolean,
    val timestamp: Long,
    val lastSeen: Long? = null
) : BaseContactSearchResult(searchQuery, userId, displayName, avatar, userSeq)

class BlockedUserSearchResult(
    searchQuery: String,
    userId: Long,
    displayName: String,
    avatar: AvatarParams,
    userSeq: String,
    val isOnline: Boolean,
    val timestamp: Long
) : BaseContactSearchResult(searchQuery, userId, displayName, avatar, userSeq)

/**
 * A phone contact not on the service (invited or not); it has no seq.
 */
class InvitedContactSearchResult(
    searchQuery: String,
    userId: Long,
    displayName: String,
    avatar: AvatarParams
) : BaseContactSearchResult(searchQuery, userId, displayName, avatar, "")

/**
 * A contact of unknown kind; it is dropped before it is shown.
 */
class IgnoredSearchResult(
    searchQuery: String,
    userId: Long,
    displayName: String,
    avatar: AvatarParams,
    userSeq: String,
    val isOnline: Boolean,
    val timestamp: Long
) : BaseContactSearchResult(searchQuery, userId, displayName, avatar, userSeq)
