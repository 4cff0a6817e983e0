/*
 * Turns the current GIF selection and draft message into the four action flags of an
 * ActionsStateChanged result, so the send-related controls follow whether anything is ready to
 * send.
 */
package com.solvarel.chat.details.chat.mvi

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.solrevik.button.db.model.MessageItem
import com.solrevik.button.stories.conversation.gif.GifData
import io.reactivex.functions.Function

object ActionsStateMapper : Function<Pair<Optional<GifData>, Optional<MessageItem>>,
        ChatResult.ActionsStateChanged> {

    override fun apply(pair: Pair<Optional<GifData>, Optional<MessageItem>>): ChatResult.ActionsStateChanged {
        val (gifData, messageItem) = pair
        // A missing draft and a draft whose text is null both count as empty text.
        val isTextEmpty = (messageItem.toNullable()?.text ?: "").isEmpty()
        // Nothing to send: no draft text and no GIF selected
        val noMediaToSend = isTextEmpty && gifData == None

        // The first two flags carry noMediaToSend and the last two its negation, so they always
        // flip together; e.g. empty text with a GIF selected gives false, false, true, true.
        return ChatResult.ActionsStateChanged(
                noMediaToSend,
                noMediaToSend,
                noMediaToSend.not(),
                noMediaToSend.not()
        )
    }
}
