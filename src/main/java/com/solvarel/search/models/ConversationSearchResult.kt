package com.solvarel.search.models

import com.solvarel.utils.avatars.AvatarParams

/**
 * A conversation whose name matched. In a multi chat found through a member, memberId and
 * isMemberOnline name that member.
 */
class ConversationSearchResult(
    override val searchQuery: String,
    override val conversationId: Long,
    val avatar: AvatarParams?,
    val displayName: String,
    val timestamp: Long,
    val messageId: Long,
    val lastMessage: String,
    val isMultiChat: Boolean,
    val memberId: Long = 0L,
    val isMemberOnline: Boolean = false,
    val memberCount: Int = 0
) : BaseConversationSearchResult(
    SearchResultType.CONVERSATION, searchQuery, conversationId, avatar, displayName, timestamp, memberId, isMemberOnline
) {
    val id: Long get() = conversationId
    val name: String get() = displayName
    val avatarParams: AvatarParams? get() = avatar
    val sortKey: Long get() = timestamp
}
