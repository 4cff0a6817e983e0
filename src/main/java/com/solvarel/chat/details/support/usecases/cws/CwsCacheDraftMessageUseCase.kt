/*
 * Saves the text being typed as a conversation's draft and writes to the repository only when that
 * text differs from the stored draft. Input over the length limit fails at once with
 * MessageTooLongException, before any repository call.
 */
package com.solvarel.chat.details.support.usecases.cws

import com.gojuno.koptional.Some
import com.solvarel.chat.details.usecases.MessageTooLongException
import com.solvarel.repositories.CwsMessagesRepository
import io.reactivex.Completable
import io.reactivex.Single

class CwsCacheDraftMessageUseCase(
        private val messagesRepository: CwsMessagesRepository
) {

    fun execute(bareJid: String, message: CharSequence): Completable {
        if (isMessageTooLong(message))
            return Completable.error(MessageTooLongException())

        return messagesRepository.getDraftMessageOptional(bareJid)
                .flatMap { draftMessageOptional ->
                    // Use the cached draft when present, otherwise load it from the repository
                    if (draftMessageOptional is Some)
                        Single.just(draftMessageOptional.value)
                    else
                        messagesRepository.getDraftMessage(bareJid)
                }
                .flatMapCompletable { draftMessage ->
                    if (draftMessage.text == message.toString())
                        Completable.complete()
                    else
                        messagesRepository.saveDraftMessage(draftMessage.copy(text = message.toString()))
                }
    }

    /**
     * The limit is strict: 8000 characters pass and 8001 fail.
     */
    private fun isMessageTooLong(sequence: CharSequence) = sequence.length > 8000
}
