/*
 * Extracts a message's text and turns null text into an empty string.
 */
package com.solvarel.chat.details.chat.mvi

import com.solrevik.button.db.model.MessageItem
import io.reactivex.functions.Function

object MessageTextMapper : Function<MessageItem, String> {

    override fun apply(message: MessageItem): String = message.text ?: ""
}
