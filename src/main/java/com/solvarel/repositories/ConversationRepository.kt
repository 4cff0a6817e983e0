package com.solvarel.repositories

import com.gojuno.koptional.Optional
import com.solrevik.button.db.model.ConversationItem
import com.solvarel.repositories.entities.ChatSummary
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable

/**
 * Conversations of the legacy database: read one, observe its summary, store changes to it.
 */
interface ConversationRepository {

    fun observeConversation(conversationId: Long): Observable<Optional<ChatSummary>>

    fun getConversation(conversationId: Long): Maybe<ConversationItem>

    fun updateUnreadMessages(conversationId: Long, count: Int): Completable

    /** Stores the conversation; with [notify] its observers get the new state. */
    fun update(conversationItem: ConversationItem, notify: Boolean): Completable

    fun updateUnreadCount(conversationId: Long, count: Int): Completable = updateUnreadMessages(conversationId, count)

    fun saveConversation(conversationItem: ConversationItem, notify: Boolean): Completable = update(conversationItem, notify)

    fun updateConversation(conversationItem: ConversationItem, notify: Boolean): Completable = update(conversationItem, notify)

    fun createConversation(conversationItem: ConversationItem, notify: Boolean): Completable = update(conversationItem, notify)
}
