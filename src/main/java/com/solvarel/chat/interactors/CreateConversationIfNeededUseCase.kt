/*
 * Ensures a conversation row exists for a chat's bare JID. execute concatenates a lookup with a
 * create-and-persist Maybe and keeps at most one item, so the create branch runs only when the
 * lookup completes empty. Creation saves a fresh active entity, then links official accounts
 * through a separate entity.
 */
package com.solvarel.chat.interactors

import com.solvarel.chat.chatinfo.ChatInfo
import com.solvarel.db.chat.dao.ConversationDao
import com.solvarel.db.chat.entities.ConversationEntity
import com.solvarel.db.chat.entities.ConversationType
import com.solvarel.db.chat.entities.OfficialAccountConversationEntity
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.NoSuchElementException
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class CreateConversationIfNeededUseCase @Inject constructor(
    private val conversationDao: ConversationDao
) {
    private val isInProgress = AtomicBoolean()

    fun execute(chatInfo: ChatInfo): Completable {
        // The when must cover every ChatInfo case; Unknown chats get a null id, so no
        // official-account link is saved for them.
        val officialAccountId = when (chatInfo) {
            is ChatInfo.OfficialAccount -> chatInfo.officialAccountId
            is ChatInfo.Unknown -> null
        }

        // The conversation is only created when none is stored yet
        return Maybe.concat(
            getConversation(chatInfo.bareJid),
            createAndPersistConversation(
                chatInfo.bareJid,
                chatInfo.type,
                chatInfo.welcomeMessage,
                officialAccountId
            )
        )
            .take(1)
            .ignoreElements()
    }

    private fun getConversation(bareJid: String): Maybe<Unit> {
        return conversationDao
            .getConversation(bareJid)
            .map { Unit }
    }

    private fun createAndPersistConversation(
        bareJid: String,
        type: ConversationType,
        welcomeMessage: String?,
        officialAccountId: String?
    ): Maybe<Unit> {
        // The entity and its timestamps are built when execute assembles the chain, not when the
        // create branch is subscribed.
        val conversationEntity = createConversation(bareJid, type, welcomeMessage)

        // Completable.toMaybe completes without an item, so a successful creation leaves the
        // concat empty and execute just completes; errors propagate.
        return saveOrUpdateConversation(conversationEntity)
            .doOnSuccess { isInProgress.set(false) }
            .doOnError { if (it !is NoSuchElementException) isInProgress.set(false) }
            .flatMapCompletable { saveOfficialAccountConversation(bareJid, officialAccountId) }
            .toMaybe()
    }

    private fun createConversation(
        bareJid: String,
        type: ConversationType,
        welcomeMessage: String?
    ): ConversationEntity {
        // One reading feeds both the created and last-message timestamps, so a new conversation
        // starts with them equal.
        val now = System.currentTimeMillis()
        return ConversationEntity(
            jid = bareJid,
            threadId = null,
            subject = null,
            isActive = true,
            createdTimestamp = now,
            closedTimestamp = null,
            lastMessageTimestamp = now,
            unreadCount = 0,
            type = type,
            lastMessageText = null,
            welcomeMessage = welcomeMessage
        )
    }

    private fun saveOrUpdateConversation(conversationEntity: ConversationEntity): Single<Long> {
        // Looks up again at subscription; if a row appeared since, that stored entity is saved
        // instead of the new one.
        return conversationDao.getConversation(conversationEntity.jid)
            .defaultIfEmpty(conversationEntity)
            .flatMapSingle(this::saveConversation)
    }

    private fun saveConversation(conversationEntity: ConversationEntity): Single<Long> {
        return Single.fromCallable { conversationDao.saveConversation(conversationEntity) }
    }

    private fun saveOfficialAccountConversation(bareJid: String, officialAccountId: String?): Completable {
        return Completable.fromAction {
            // Nothing is written when officialAccountId is null; the action still completes.
            officialAccountId?.let {
                conversationDao.saveOfficialAccountConversation(
                    OfficialAccountConversationEntity(bareJid, it)
                )
            }
        }
    }
}
