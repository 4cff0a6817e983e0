package com.solvarel.userprofile.usecase

import com.solrevik.button.db.model.ConversationItem

/**
 * The one-to-one conversation with a user, by its mute state; EmptyConversation when there is none.
 */
sealed class MutableConversation {
    data class MutedConversation(val conversationItem: ConversationItem) : MutableConversation()

    data class UnmutedConversation(val conversationItem: ConversationItem) : MutableConversation()

    object EmptyConversation : MutableConversation()
}
