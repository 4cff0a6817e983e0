package com.solvarel.repositories.entities

/**
 * A conversation of the legacy database as the chat screen reads it.
 */
data class ChatSummary(
    val id: Long,
    val extConversationId: String?,
    val isDirect: Boolean,
    val title: String?,
    val extAvatarId: String?,
    val avatarPath: String?,
    val state: Int
) {
    /** One-to-one chats are the direct (personal) ones. */
    val isOneToOne: Boolean
        get() = isDirect

    /** A conversation in any state other than 0 (active) can only be read. */
    val isReadOnly: Boolean
        get() = state != 0

    /** Only active one-to-one chats can be called. */
    val isCallAllowed: Boolean
        get() = isDirect && !isReadOnly

    fun avatarName(): String? = extAvatarId
}
