/*
 * Joins a GIF selection and a draft message into one pair, the input shape ActionsStateMapper
 * takes; both Optionals pass through unchanged, so absent values stay None.
 */
package com.solvarel.chat.details.chat.mvi

import com.gojuno.koptional.Optional
import com.solrevik.button.db.model.MessageItem
import com.solrevik.button.stories.conversation.gif.GifData
import io.reactivex.functions.BiFunction

object GifMessagePairFunction : BiFunction<Optional<GifData>, Optional<MessageItem>,
        Pair<Optional<GifData>, Optional<MessageItem>>> {

    override fun apply(gifData: Optional<GifData>,
                       messageItem: Optional<MessageItem>): Pair<Optional<GifData>, Optional<MessageItem>> = (gifData to messageItem)
}
