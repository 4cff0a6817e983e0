/*
 * Wraps ConversationDao in Rx streams that turn ConversationEntity values into ConversationModel
 * values. Both observe methods drop consecutive equal DAO emissions before converting to
 * Observable and mapping, so subscribers get a new value only when the entity data differs.
 * getConversation maps a single DAO result the same way, and updateUnreadMessages defers its write
 * until subscription. All mapping goes through ConversationEntityMappingKt.toConversationModel via
 * stateless singleton Function objects.
 */
package com.solvarel.repositories

import com.solvarel.db.chat.dao.ConversationDao
import com.solvarel.db.chat.entities.ConversationEntity
import com.solvarel.repositories.entities.ConversationModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function

class CwsConversationRepository(private val conversationDao: ConversationDao)
{
    /**
     * distinctUntilChanged compares entity lists by equals before mapping, so repeated identical
     * emissions never reach the model conversion.
     */
    fun observeConversations(): Observable<List<ConversationModel>> {
        return conversationDao
                .observeConversations()
                .distinctUntilChanged()
                .toObservable()
                .map(ConversationListToModelsMapper)
    }

    fun observeConversation(bareJid: String): Observable<ConversationModel> {
        return conversationDao
                .observeConversation(bareJid)
                .distinctUntilChanged()
                .toObservable()
                .map(ConversationToModelSingleMapper)
    }

    fun getConversation(bareJid: String) =
            conversationDao
                    .getConversation(bareJid)
                    .map(ConversationToModelMapper)

    /**
     * fromCallable runs the DAO update only when subscribed and again on every new subscription,
     * on whatever scheduler the subscriber uses.
     */
    fun updateUnreadMessages(bareJid: String, count: Int) =
            Completable.fromCallable {
                conversationDao.updateUnreadCount(bareJid, count)
            }

    fun getOfficialAccountId(bareJid: String) = conversationDao.getOfficialAccountId(bareJid)

    /**
     * Presizes the result to the input size; an empty entity list yields an empty model list.
     */
    object ConversationListToModelsMapper: Function<List<ConversationEntity>, List<ConversationModel>> {
        override fun apply(conversations: List<ConversationEntity>): List<ConversationModel> =
                conversations.mapTo(ArrayList(conversations.size)) { ConversationEntityMappingKt.toConversationModel(it) }
    }

    object ConversationToModelSingleMapper: Function<ConversationEntity,ConversationModel> {
        override fun apply(it: ConversationEntity): ConversationModel = ConversationEntityMappingKt.toConversationModel(it)
    }

    /**
     * Same conversion as ConversationToModelSingleMapper, kept as a separate object for
     * getConversation.
     */
    object ConversationToModelMapper: Function<ConversationEntity,ConversationModel> {
        override fun apply(it: ConversationEntity): ConversationModel = ConversationEntityMappingKt.toConversationModel(it)
    }
}
