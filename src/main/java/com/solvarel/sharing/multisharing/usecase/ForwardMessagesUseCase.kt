/*
 * Forwards a list of stored messages into several conversations as one reactive Completable. For
 * each target id, execute looks up the conversation, pairs it with the main user id and hands the
 * pair to ForwardConversationMapper. The mapper copies each forwardable original with
 * createForwardMessage, saves the copy as a draft, sends it, then records the last copy on the
 * conversation and saves that. Conversations run concurrently under merge, while messages within
 * one conversation run strictly in order under concatMap.
 */
package com.solvarel.sharing.multisharing.usecase

import com.solrevik.button.db.model.ConversationItem
import com.solrevik.button.db.model.MessageItem
import com.solvarel.chat.details.chat.usecases.ConversationNotExistException
import com.solvarel.providers.NetworkServiceProvider
import com.solvarel.providers.ServerTimeProvider
import com.solvarel.repositories.ConversationRepository
import com.solvarel.repositories.MainUserRepository
import com.solvarel.repositories.MessagesRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Action
import io.reactivex.functions.Function
import java.util.Date
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

class ForwardMessagesUseCase(private val serverTimeProvider: ServerTimeProvider,
                             private val mainUserRepository: MainUserRepository,
                             private val messagesRepository: MessagesRepository,
                             private val conversationRepository: ConversationRepository,
                             private val networkServiceProvider: NetworkServiceProvider) {

    /**
     * Each id in conversationIds becomes its own Completable, so a repeated id forwards the
     * messages twice; under merge, the first failing conversation fails the whole result.
     */
    fun execute(conversationIds: List<Long>, messagesIds: List<Long>): Completable {
        return if (conversationIds.isEmpty())
            // An empty target list completes at once without touching any repository.
            Completable.complete()
        else
            Completable.merge(conversationIds
                    .map { conversationId ->
                        conversationRepository.getConversation(conversationId)
                                .doOnComplete(ConversationNotExistAction)
                                .flatMapSingle { mainUserRepository.mainUserId.map { id -> Pair(id, it) } }
                                .flatMapCompletable(ForwardConversationMapper(conversationId, this, messagesIds))
                    }
                    .toList())
    }

    /**
     * The copy belongs to the main user in the target conversation and gets a fresh random UUID,
     * so it never shares an identity with the original; only content fields are carried over.
     */
    private fun createForwardMessage(conversationId: Long, mainUserId: Long, timeInMillis: Long, originalMessage: MessageItem): MessageItem {
        val forwardingMessage = MessageItem()
        forwardingMessage.setDate(Date(timeInMillis))
        forwardingMessage.setConversationId(conversationId)
        forwardingMessage.setStatus(1)
        forwardingMessage.setSenderId(mainUserId)
        forwardingMessage.setUuid(UUID.randomUUID().toString())
        forwardingMessage.setText(originalMessage.text)
        forwardingMessage.setType(originalMessage.type)
        forwardingMessage.setMediaUrl(originalMessage.mediaUrl)
        forwardingMessage.setCaption(originalMessage.caption)
        forwardingMessage.setLatitude(originalMessage.latitude)
        forwardingMessage.setLongitude(originalMessage.longitude)
        forwardingMessage.setAddress(originalMessage.address)
        forwardingMessage.setExtra(originalMessage.extra)
        forwardingMessage.setSubType(originalMessage.subType)
        forwardingMessage.setContentId(originalMessage.contentId)
        forwardingMessage.setMediaContentId(originalMessage.mediaContentId)
        forwardingMessage.setCategory(originalMessage.category)
        forwardingMessage.setExtraData(originalMessage.extraData)
        return forwardingMessage
    }

    /**
     * Each apply call creates its own timestamp counter, so every conversation starts its
     * timestamps from the current server time.
     */
    private class ForwardConversationMapper(private val conversationId: Long, val useCase: ForwardMessagesUseCase, private val messagesIds: List<Long>) : Function<Pair<Long, ConversationItem>, Completable> {
        override fun apply(pair: Pair<Long, ConversationItem>): Completable {
            val mainUserId = pair.first
            val conversation = pair.second
            // forwarded messages get timestamps 10 ms apart, starting from the server time
            val counter = AtomicLong(useCase.serverTimeProvider.serverTime)
            // Ids that resolve to no message, or to one rejected by ForwardableMessageFilter, emit
            // nothing and are skipped without using up a timestamp.
            return Observable.fromIterable(messagesIds)
                    .concatMap {
                        useCase.messagesRepository.getMessageById(it)
                                .filter(ForwardableMessageFilter)
                                .flatMapObservable { message: MessageItem ->
                                    val useCaseCompletable = Single.fromCallable {
                                        // fromCallable delays creating the copy until
                                        // subscription, so the counter advances in concatMap
                                        // order; with server time 1000 and three messages, the
                                        // dates are 1010, 1020 and 1030.
                                        useCase.createForwardMessage(conversationId, mainUserId, counter.addAndGet(10), message)
                                    }
                                            .flatMapObservable { forwardMessage: MessageItem ->
                                                useCase
                                                        .messagesRepository
                                                        .saveDraftMessage(forwardMessage, true)
                                                        .flatMapCompletable(useCase.networkServiceProvider::sendMessage)
                                                        .andThen(Observable.just(forwardMessage))
                                            }
                                    // The copy is emitted only after both the draft save and the
                                    // send complete; an error in either fails this conversation's
                                    // Completable.
                                    useCaseCompletable
                                }
                    }
                    .lastElement().flatMapCompletable {
                        // If no message was forwarded, lastElement is empty and the conversation
                        // is left unchanged; defer holds off changing it until subscription.
                        Completable.defer {
                            // The counter's final value equals the last forwarded copy's date, for
                            // example 1030 in the three-message case.
                            conversation.lastMessageDate = Date(counter.get())
                            conversation.hasNewMessages = false
                            conversation.lastMessage = it
                            conversation.isTyping = false
                            useCase.conversationRepository.saveConversation(conversation, true)
                        }
                    }
        }

    }

    /**
     * Used as a doOnComplete action, so the thrown exception reaches subscribers as an error when
     * the lookup completes.
     */
    private object ConversationNotExistAction : Action {
        override fun run() {
            throw ConversationNotExistException()
        }
    }
}
