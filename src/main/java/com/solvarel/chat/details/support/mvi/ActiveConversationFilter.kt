/*
 * Adapts a conversation's isActive flag to an RxJava Function, so each emitted conversation maps
 * to true or false.
 */
package com.solvarel.chat.details.support.mvi

import com.solvarel.repositories.entities.ConversationModel
import io.reactivex.functions.Function

internal object ActiveConversationFilter : Function<ConversationModel, Boolean>
{
	override fun apply(t: ConversationModel): Boolean = isActiveConversation(t)

	fun isActiveConversation(conversation: ConversationModel): Boolean = conversation.isActive
}
