package com.solvarel.xmpp

import com.solvarel.db.chat.dao.ConversationDao
import com.solvarel.xmpp.archive.MamResultExtension
import com.solvarel.xmpp.archive.XmppMamRequestIq
import com.solvarel.xmpp.archive.XmppMamResultIq
import com.solvarel.xmpp.interactors.HandleXmppMessageUseCase
import com.solvarel.xmpp.model.DelayedXmppMessage
import com.solvarel.xmpp.model.JidFactory
import com.solvarel.xmpp.model.XmppMessage
import com.solvarel.xmpp.providers.MessagingProvider
import com.solvarel.xmpp.repositories.UserAccountRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.Scheduler
import java.util.Date

/**
 * What one history fetch asks the archive for: the messages stored since [startTimestamp], under
 * the query id [id]; [fetchAll] when there is no earlier fetch to resume from.
 */
data class HistoryParams(val startTimestamp: Date,
                         val id: String,
                         val fetchAll: Boolean)

/**
 * Fetches history from the user's message archive (XEP-0313): sends the archive query to the
 * user's own bare JID, collects the archived messages that answer it until the last one the server's
 * result names has come, and hands them, in archive order with their stored time, to every
 * [HandleXmppMessageUseCase].
 */
abstract class BaseHistoryUseCase(
    private val userAccountRepository: UserAccountRepository,
    private val messagingProvider: MessagingProvider,
    protected val conversationDao: ConversationDao,
    private val handleXmppMessageUseCases: Set<@JvmSuppressWildcards HandleXmppMessageUseCase>,
    private val messageStream: StanzaStreamService<XmppMessage>,
    private val messageIdGenerator: MessageIdGenerator,
    private val jidFactory: JidFactory,
    private val scheduler: Scheduler
) {

    protected fun sendIQAndProcessMessages(params: HistoryParams): Completable {
        val archived = messageStream.streamStanzas()
            .flatMapIterable { it }
            .filter { archivedResult(it)?.queryId == params.id }
            .map { archivedResult(it)!! }
            .scan(emptyList<MamResultExtension>()) { results, result -> results + result }

        val request = XmppMamRequestIq(
            id = messageIdGenerator.newMessageId(),
            from = userAccountRepository.getUserFullJid(),
            to = jidFactory.bareJid(userAccountRepository.getUserJid().bare),
            queryId = params.id,
            startDate = params.startTimestamp)
        // The archive id of the query's last message, as the server's <fin/> names it ("" for none),
        // and how many messages a complete answer holds (0 when the server does not tell).
        val fin = messagingProvider.sendWithResponse(request)
            .map { (it as? XmppMamResultIq)?.let { result -> result.lastId.orEmpty() to if (result.complete) result.count ?: 0 else 0 } ?: ("" to 0) }
            .toObservable()

        // Subscribed before the query is sent, so no archived message is missed. The messages reach
        // the app on other threads than the query's result, and in no set order among themselves
        // (the last one can come before an earlier one), so the fetch ends once all of them have come.
        return Observable.combineLatest(archived, fin, BiFunction { results: List<MamResultExtension>, end: Pair<String, Int> -> results to end })
            .filter { (results, end) -> (end.first.isEmpty() || results.any { it.id == end.first }) && results.size >= end.second }
            .firstOrError()
            .map { (results, _) -> results.filter { it.forwarded is XmppMessage }.sortedBy { it.stamp }.map(::toDelayedMessage) }
            .flatMapCompletable { messages ->
                if (messages.isEmpty()) {
                    Completable.complete()
                } else {
                    Completable.concat(handleXmppMessageUseCases.map { it.execute(messages) })
                }
            }
            .subscribeOn(scheduler)
    }

    private fun archivedResult(message: XmppMessage): MamResultExtension? =
        message.get(MamResultExtension) as? MamResultExtension

    private fun toDelayedMessage(result: MamResultExtension): DelayedXmppMessage =
        DelayedXmppMessage(result.forwarded as XmppMessage, result.stamp)
}
