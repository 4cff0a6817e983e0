/*
 * Wraps each draft text value unchanged in a DraftMessageChanged result.
 */
package com.solvarel.chat.details.chat.mvi

import io.reactivex.functions.Function

object DraftMessageMapper : Function<CharSequence, ChatResult.DraftMessageChanged> {

    override fun apply(text: CharSequence): ChatResult.DraftMessageChanged
            = ChatResult.DraftMessageChanged(text)
}
