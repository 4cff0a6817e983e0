/*
 * Unpacks a (tooLong, blank) pair, such as the one BlankDraftCheckMapper emits, into an
 * InvalidDraftMessage result; the first value is too-long and the second is blank.
 */
package com.solvarel.chat.details.support.mvi

import io.reactivex.functions.Function

internal object InvalidDraftMessageMapper : Function<Pair<Boolean, Boolean>, ChatInputResult.InvalidDraftMessage>
{
	override fun apply(t: Pair<Boolean, Boolean>): ChatInputResult.InvalidDraftMessage = toInvalidDraftMessage(t)

	fun toInvalidDraftMessage(pair: Pair<Boolean, Boolean>): ChatInputResult.InvalidDraftMessage = pair.let { (isMessageTooLong, isBlank) -> ChatInputResult.InvalidDraftMessage(isMessageTooLong, isBlank) }
}
