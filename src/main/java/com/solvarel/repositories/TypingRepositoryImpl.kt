/*
 * Shares one process-wide stream of typing messages. publish feeds a serialized PublishSubject, so
 * calls from several threads reach observers one at a time. Observers get only messages sent after
 * they subscribe, filtered to one conversation.
 */
package com.solvarel.repositories

import com.solvarel.repositories.entities.messages.TypingMessage
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object TypingRepositoryImpl : TypingRepository {

    private val typingMessageSubject = PublishSubject.create<TypingMessage>().toSerialized()

    override fun publish(typingMessage: TypingMessage) {
        typingMessageSubject.onNext(typingMessage)
    }

    override fun observeTypingMessages(conversationId: Long): Observable<TypingMessage> {
        return typingMessageSubject
                .filter { it.conversationId == conversationId }
    }
}
