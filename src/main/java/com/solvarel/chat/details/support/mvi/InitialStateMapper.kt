/*
 * Builds an InitialState result from the draft and connection state fixed at construction, plus
 * the emitted too-long flag.
 */
package com.solvarel.chat.details.support.mvi

import com.solvarel.db.chat.entities.DraftMessageEntity
import com.solvarel.xmpp.ConnectionState
import io.reactivex.functions.Function

internal class InitialStateMapper(private val draftMessage: DraftMessageEntity?, private val assistanceState: ConnectionState) : Function<Boolean, ChatInputResult.InitialState>
{
	override fun apply(t: Boolean): ChatInputResult.InitialState = toInitialState(t)

	/**
	 * A null draft or a null payload becomes an empty string.
	 */
	fun toInitialState(isMessageTooLong: Boolean): ChatInputResult.InitialState = ChatInputResult.InitialState(draftMessage?.payload ?: "", isMessageTooLong, assistanceState)
}
