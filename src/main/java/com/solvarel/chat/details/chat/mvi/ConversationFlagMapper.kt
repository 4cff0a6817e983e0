/*
 * Reads a conversation's nullable flagged property as a plain Boolean, so a null value becomes
 * false.
 */
package com.solvarel.chat.details.chat.mvi

import com.solrevik.button.db.model.ConversationItem
import io.reactivex.functions.Function

object ConversationFlagMapper : Function<ConversationItem, Boolean> {

    override fun apply(conversation: ConversationItem): Boolean = conversation.flagged ?: false
}
