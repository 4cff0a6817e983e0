/*
 * Saves typed text as a conversation's draft. Text longer than 8000 characters fails with
 * MessageTooLongException. Otherwise the conversation's last message is loaded, or, if there is
 * none, fetched with getMessageById using the conversation id. Its text is overwritten and saved
 * only when it differs.
 */
package com.solvarel.chat.details.usecases

import com.gojuno.koptional.None
import com.gojuno.koptional.Some
import com.gojuno.koptional.toOptional
import com.solrevik.button.db.model.MessageItem
import com.solvarel.repositories.MessagesRepository
import io.reactivex.Completable
import io.reactivex.Single

class CacheDraftMessageUseCase(private val messagesRepository: MessagesRepository) {

    fun execute(conversationId: Long, message: CharSequence): Completable {
        return if (isMessageTooLong(message)) {
            Completable.error(MessageTooLongException())
        } else {
            messagesRepository.getLastMessage(conversationId)
                    .map { it.toOptional() }
                    .defaultIfEmpty(None)
                    .flatMapSingle {
                        // When there is no last message, defaultIfEmpty turns the empty result
                        // into None, so this branch falls back to the lookup.
                        if (it is Some<MessageItem>) {
                            Single.just(it.value)
                        } else {
                            messagesRepository.getMessageById(conversationId)
                        }
                    }
                    .flatMapCompletable {
                        // Equal text skips the write, so retyping the same draft does not save it
                        // again.
                        if (it.text == message.toString()) {
                            Completable.complete()
                        } else {
                            it.text = message.toString()
                            messagesRepository.saveMessage(it, false)
                        }
                    }
        }
    }

    private fun isMessageTooLong(charSequence: CharSequence): Boolean {
        return charSequence.length > 8000
    }
}
