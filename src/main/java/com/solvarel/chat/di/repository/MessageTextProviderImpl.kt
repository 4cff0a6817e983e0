/*
 * Gives message text from a stored message entity by running it through the model transformer,
 * wrapped as a lazy Maybe.
 */
package com.solvarel.chat.di.repository

import com.solvarel.chat.providers.MessageTextProvider
import com.solvarel.db.chat.entities.models.MessageEntityModel
import com.solvarel.repositories.factories.MessageModelTransformer
import io.reactivex.Maybe

class MessageTextProviderImpl(
    private val messageModelTransformer: MessageModelTransformer
) : MessageTextProvider {

    override fun extractMessageText(messageEntityModel: MessageEntityModel): Maybe<String> {
        // The transform runs only on subscription. In RxJava a null text completes the Maybe
        // empty, and a thrown exception goes to onError.
        return Maybe.fromCallable { messageModelTransformer.apply(messageEntityModel).text }
    }
}
