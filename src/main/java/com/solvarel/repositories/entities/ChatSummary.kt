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

    /** A group the user left (group state 3) can only be read; 0 and 1 (not yet, and already, made on the server) are active. */
    val isReadOnly: Boolean
        get() = state == 3

    /** Only active one-to-one chats can be called. */
    val isCallAllowed: Boolean
        get() = isDirect && !isReadOnly

    fun avatarName(): String? = extAvatarId
}
