/*
 * Sealed base for conversation search results: it holds the conversation, its last message time
 * and the contact's online state, and passes the result type and query up.
 */
package com.solvarel.search.models

import com.solvarel.utils.avatars.AvatarParams

sealed class BaseConversationSearchResult(
    resultType: SearchResultType,
    open val query: String,
    open val conversationId: Long,
    open val conversationAvatar: AvatarParams?,
    open val conversationTitle: String,
    open val lastMessageTimestamp: Long,
    open val contactId: Long,
    open val isOnline: Boolean
) : BaseSearchResult(resultType, query)
