/*
 * Maps every GetLastState action to the one LastState result, ignoring the action's contents.
 */
package com.solvarel.chat.details.support.mvi

import io.reactivex.functions.Function

internal object GetLastStateMapper : Function<ChatInputAction.GetLastState, ChatInputResult.LastState>
{
	override fun apply(action: ChatInputAction.GetLastState): ChatInputResult.LastState = ChatInputResult.LastState
}
