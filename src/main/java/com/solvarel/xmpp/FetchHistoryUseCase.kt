package com.solvarel.xmpp

import com.solvarel.common.prefs.Prefs
import com.solvarel.common.text.getDays
import com.solvarel.db.chat.dao.ConversationDao
import com.solvarel.utils.nullIfZero
import com.solvarel.xmpp.interactors.HandleXmppMessageUseCase
import com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase
import com.solvarel.xmpp.model.JidFactory
import com.solvarel.xmpp.model.XmppMessage
import com.solvarel.xmpp.providers.MessagingProvider
import com.solvarel.xmpp.repositories.UserAccountRepository
import io.reactivex.Completable
import io.reactivex.Scheduler
import java.util.Date

/**
 * UseCase that is executed on the initialization stage of an XMPP connection.
 */
class FetchHistoryUseCase(
    userAccountRepository: UserAccountRepository,
    private val messagingProvider: MessagingProvider,
    conversationDao: ConversationDao,
    handleXmppMessageUseCases: Set<@JvmSuppressWildcards HandleXmppMessageUseCase>,
    xmppStanzaService: StanzaStreamService<XmppMessage>,
    private val messageIdGenerator: MessageIdGenerator,
    private val preferences: Prefs,
    jidFactory: JidFactory,
    private val scheduler: Scheduler
) : BaseHistoryUseCase(
    userAccountRepository,
    messagingProvider,
    conversationDao,
    handleXmppMessageUseCases,
    xmppStanzaService,
    messageIdGenerator,
    jidFactory,
    scheduler
), XmppExecuteOnInitUseCase {

    /**
     * Largest possible Int, so no other init use case can have a greater priority value.
     */
    override fun getPriority(): Int = Int.MAX_VALUE

    /**
     * Runs again on every switch to Authenticated, so each re-authentication fetches history with
     * parameters read when that connection came up (Connected, before its login; at Authenticated only
     * when no Connected came first). Once signed in, the session gets messages live (the offline ones
     * right after the initial presence another init use case sends), and each moves the stored time
     * past the archived messages the fetch is for; the state stream is serialized, so no one gets
     * Authenticated before every subscriber has handled Connected.
     */
    override fun execute(): Completable {
        return messagingProvider
            .connectionState()
            .scan(Pair<ConnectionState, HistoryParams?>(ConnectionState.Disconnected, null)) { (_, read), state ->
                state to when (state) {
                    ConnectionState.Connected -> getHistoryParams()
                    ConnectionState.Authenticated -> read
                    else -> null
                }
            }
            .filter { (state, _) -> state == ConnectionState.Authenticated }
            .map { (_, read) ->
                // flatMapCompletable merges, so a second Authenticated state can start a fetch
                // before the previous one finishes.
                read ?: getHistoryParams()
            }
            .flatMapCompletable(::sendIQAndProcessMessages)
    }

    private fun getHistoryParams(): HistoryParams {

        val lastHistoryTimestamp = preferences.getLong("XMPP_LAST_HISTORY_TIMESTAMP", 0)
        // Zero means no timestamp is stored. Then the fetch starts at getDays(7) and fetchAll is
        // true; otherwise it resumes from the stored millis.
        val startTimestamp = lastHistoryTimestamp.nullIfZero()?.run { Date(this) }
            ?: getDays(7).toDate()

        return HistoryParams(
            startTimestamp = startTimestamp,
            id = messageIdGenerator.newMessageId(),
            fetchAll = lastHistoryTimestamp == 0L,
        )
    }


}
