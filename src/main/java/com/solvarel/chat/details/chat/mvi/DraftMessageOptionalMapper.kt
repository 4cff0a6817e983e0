/*
 * Builds a DraftMessageChanged result from a stored draft message, if there is one.
 */
package com.solvarel.chat.details.chat.mvi

import com.gojuno.koptional.Optional
import com.solrevik.button.db.model.MessageItem
import io.reactivex.functions.Function

object DraftMessageOptionalMapper : Function<Optional<MessageItem>, ChatResult.DraftMessageChanged> {

    /**
     * Both an absent draft and a draft with null text give an empty string.
     */
    override fun apply(draft: Optional<MessageItem>): ChatResult.DraftMessageChanged
            = ChatResult.DraftMessageChanged(draft.toNullable()?.text ?: "")
}
