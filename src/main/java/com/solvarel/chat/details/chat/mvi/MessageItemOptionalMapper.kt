/*
 * Wraps a message in an Optional, the input shape that DraftMessageOptionalMapper and
 * GifMessagePairFunction take.
 */
package com.solvarel.chat.details.chat.mvi

import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.solrevik.button.db.model.MessageItem
import io.reactivex.functions.Function

object MessageItemOptionalMapper : Function<MessageItem, Optional<MessageItem>> {

    override fun apply(message: MessageItem): Optional<MessageItem> = message.toOptional()
}
