/*
 * Exposes a group conversation found through a member under generic accessor names. The id, name
 * and avatar come from the conversation, title comes from the matching member, and both timestamp
 * and sortKey come from the message time.
 */
package com.solvarel.search.models

import com.solvarel.utils.avatars.AvatarParams

/**
 * A group conversation found through a member whose name matched; memberFullName is that member's
 * own name.
 */
class ConversationMemberSearchResult(
    override val searchQuery: String,
    override val conversationId: Long,
    val avatar: AvatarParams?,
    val displayName: String,
    val messageTimestamp: Long,
    val memberId: Long,
    val memberFullName: String,
    val isMemberOnline: Boolean
) : BaseConversationSearchResult(
    SearchResultType.CONVERSATION, searchQuery, conversationId, avatar, displayName, messageTimestamp, memberId, isMemberOnline
) {
    val id: Long get() = conversationId
    val name: String get() = displayName
    val avatarParams: AvatarParams? get() = avatar
    /**
     * Holds the member's own name, not the conversation's.
     */
    val title: String get() = memberFullName
    val timestamp: Long get() = messageTimestamp
    val sortKey: Long get() = messageTimestamp
}
