/*
 * Pairs the emitted too-long flag with whether the draft fixed at construction is absent, has a
 * null payload, or has only whitespace.
 */
package com.solvarel.chat.details.support.mvi

import com.gojuno.koptional.Optional
import com.solvarel.db.chat.entities.DraftMessageEntity
import io.reactivex.functions.Function

internal class BlankDraftCheckMapper(private val draftMessage: Optional<DraftMessageEntity>) : Function<Boolean, Pair<Boolean, Boolean>>
{
	override fun apply(t: Boolean): Pair<Boolean, Boolean> = toBlankPair(t)

	fun toBlankPair(isMessageTooLong: Boolean): Pair<Boolean, Boolean> = (isMessageTooLong to draftMessage.toNullable()?.payload.isNullOrBlank())
}
