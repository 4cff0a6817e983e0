package com.solvarel.repositories

import com.solvarel.repositories.entities.messages.TypingMessage
import io.reactivex.Observable

/**
 * Who is typing where, as the server reports it.
 */
interface TypingRepository {

    fun publish(typingMessage: TypingMessage)

    fun observeTypingMessages(conversationId: Long): Observable<TypingMessage>
}
