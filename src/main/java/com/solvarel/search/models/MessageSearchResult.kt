/*
 * Wraps a message hit as SearchResultType.MESSAGE, whose sortingOrder of 0 puts it ahead of
 * conversations and contacts. The accessors below alias the constructor values.
 */
package com.solvarel.search.models

import com.solvarel.utils.avatars.AvatarParams

/**
 * A message whose text matched, in its conversation, with the member who wrote it.
 */
class MessageSearchResult(
    override val searchQuery: String,
    override val conversationId: Long,
    val avatar: AvatarParams,
    val displayName: String,
    val messageId: Long,
    val lastMessage: String,
    val timestamp: Long,
    val userId: Long,
    override val isOnline: Boolean
) : BaseConversationSearchResult(
    SearchResultType.MESSAGE, searchQuery, conversationId, avatar, displayName, timestamp, userId, isOnline
) {
    val id: Long get() = conversationId
    val name: String get() = displayName
    val avatarParams: AvatarParams get() = avatar
    /**
     * Shows the message text under the name.
     */
    val subtitle: String get() = lastMessage
    /**
     * Sorted by the message's own time.
     */
    val sortKey: Long get() = timestamp
}
