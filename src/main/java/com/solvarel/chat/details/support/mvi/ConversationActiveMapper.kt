/*
 * Wraps each emitted active flag in a ConversationActiveChanged result, so a stream of booleans
 * can feed the chat input results.
 */
package com.solvarel.chat.details.support.mvi

import io.reactivex.functions.Function

internal object ConversationActiveMapper : Function<Boolean, ChatInputResult.ConversationActiveChanged>
{
	override fun apply(t: Boolean): ChatInputResult.ConversationActiveChanged = toActiveChanged(t)

	fun toActiveChanged(isActive: Boolean): ChatInputResult.ConversationActiveChanged = ChatInputResult.ConversationActiveChanged(isActive)
}
