/*
 * Converts an optional stored draft into a DraftMessageChanged result that carries the draft's
 * payload text.
 */
package com.solvarel.chat.details.support.mvi

import com.gojuno.koptional.Optional
import com.solvarel.db.chat.entities.DraftMessageEntity
import io.reactivex.functions.Function

internal object DraftMessageTextMapper : Function<Optional<DraftMessageEntity>, ChatInputResult.DraftMessageChanged>
{
	override fun apply(t: Optional<DraftMessageEntity>): ChatInputResult.DraftMessageChanged = toDraftText(t)

	/**
	 * An absent draft and a null payload both give an empty string, so the result never carries
	 * null text.
	 */
	fun toDraftText(draftMessage: Optional<DraftMessageEntity>): ChatInputResult.DraftMessageChanged = ChatInputResult.DraftMessageChanged(text = draftMessage.toNullable()?.payload ?: "")
}
