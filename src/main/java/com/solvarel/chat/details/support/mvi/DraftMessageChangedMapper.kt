/*
 * Turns each emitted piece of text into a DraftMessageChanged result, passing the CharSequence
 * through untrimmed and unchecked.
 */
package com.solvarel.chat.details.support.mvi

import io.reactivex.functions.Function

internal object DraftMessageChangedMapper : Function<CharSequence, ChatInputResult.DraftMessageChanged>
{
	override fun apply(t: CharSequence): ChatInputResult.DraftMessageChanged = toDraftChanged(t)

	fun toDraftChanged(text: CharSequence): ChatInputResult.DraftMessageChanged = ChatInputResult.DraftMessageChanged(text)
}
