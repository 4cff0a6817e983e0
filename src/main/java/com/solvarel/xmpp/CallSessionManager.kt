/*
 * Records each incoming call in the call history once its Jingle session ends. execute() follows
 * the newest session manager and listens on it for new inbound sessions. For each session it waits
 * until the session is terminated, turns it into a CallItem and inserts it. Every listener added
 * to a manager or session is removed when its subscription is disposed, so an old manager or an
 * ended session stops feeding the chain.
 */
package com.solvarel.xmpp

import android.content.Context
import com.jaldatro.common.logging.Logger
import com.solvarel.contacts.jidseq.LoadSeqByJidUseCase
import com.solvarel.identity.IdentityRepository
import com.solvarel.jingle.InboundJingleSession
import com.solvarel.jingle.JingleSession
import com.solvarel.jingle.JingleSessionManager
import com.solvarel.jingle.StateListener
import com.solvarel.repositories.MainUserRepository
import com.solvarel.voip.JingleSessionHolder
import com.solvarel.voip.callhistory.CallItem
import com.solvarel.voip.callhistory.CallsRepository
import com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase
import com.solvarel.xmpp.model.JidFactory
import com.solvarel.xmpp.providers.MessagingProvider
import com.solvarel.xmpp.repositories.UserAccountRepository
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Started with the XMPP session: follows the incoming calls of the Jingle session manager and
 * writes each one into the call history once its session has ended (answered with its duration,
 * or missed/declined).
 */
class CallSessionManager(
    private val context: Context,
    private val jingleSessionHolder: JingleSessionHolder,
    private val callsRepository: CallsRepository,
    private val userAccountRepository: UserAccountRepository,
    private val jidFactory: JidFactory,
    private val messageIdGenerator: MessageIdGenerator,
    private val identityRepository: IdentityRepository,
    private val loadSeqByJidUseCase: LoadSeqByJidUseCase,
    private val mainUserRepository: MainUserRepository,
    private val messagingProvider: MessagingProvider
) : XmppExecuteOnInitUseCase {

    /**
     * Keeps the priority that XmppExecuteOnInitUseCase gives by default.
     */
    override fun getPriority(): Int = XmppExecuteOnInitUseCase.DefaultImpls.getPriority(this)

    /**
     * A new session manager (after a reconnect) replaces the one followed before. A failed write
     * is logged and does not stop the following calls from being recorded.
     */
    override fun execute(): Completable =
        jingleSessionHolder.sessionManagerObservable
            .switchMap { manager -> inboundSessions(manager) }
            .flatMap { session -> sessionEnd(session) }
            .flatMapCompletable { session ->
                callsRepository.insertCall(toCallItem(session))
                    .doOnError { Logger.e(it, "Failed to store call with %s", session.remoteJid) }
                    .onErrorComplete()
            }

    /**
     * Emits every inbound session the manager announces and never completes on its own. The
     * subscription is disposed when switchMap moves to a newer manager.
     */
    private fun inboundSessions(manager: JingleSessionManager): Observable<InboundJingleSession> =
        Observable.create { emitter ->
            val listener = object : JingleSessionManager.JingleSessionListener {
                override fun newInboundJingleSession(inboundJingleSession: InboundJingleSession) {
                    emitter.onNext(inboundJingleSession)
                }
            }
            manager.sessionListeners.add(listener)
            // Removes the same listener instance on dispose. Without this, a replaced manager
            // would go on emitting sessions into a chain that no longer follows it.
            emitter.setCancellable { manager.sessionListeners.remove(listener) }
        }

    /** Emits the session once, when it is terminated (or has timed out). */
    private fun sessionEnd(session: JingleSession): Observable<JingleSession> =
        Observable.create { emitter ->
            val listener = object : StateListener {
                // Only the state after an update matters here, so this callback does nothing.
                override fun beforeStateUpdate(oldState: JingleSession.SessionState, newState: JingleSession.SessionState) {}

                // Checks isTerminated() on the session itself rather than comparing newState, so
                // any ending state counts.
                override fun afterStateUpdate(oldState: JingleSession.SessionState, newState: JingleSession.SessionState) {
                    if (session.isTerminated()) {
                        emitter.onNext(session)
                        emitter.onComplete()
                    }
                }
            }
            // The listener is added before the check below, so a termination that happens between
            // the two steps is still seen. A second emission after onComplete is dropped by the
            // emitter.
            session.stateListeners.add(listener)
            emitter.setCancellable { session.stateListeners.remove(listener) }
            // Covers a session that had already ended before subscription, which would send no
            // further state update.
            if (session.isTerminated()) {
                emitter.onNext(session)
                emitter.onComplete()
            }
        }

    /**
     * Chooses the status in this order: answered gives ANSWERED, DECLINE or BUSY gives DECLINED,
     * and FAILED_APPLICATION or CONNECTIVITY_ERROR gives FAILED. Any other reason gives MISSED.
     * For example, an unanswered session ending with BUSY becomes DECLINED, with duration 0 and
     * the creation time as its timestamp.
     */
    private fun toCallItem(session: JingleSession): CallItem {
        val answered = session.isAnswered()
        val status = when {
            answered -> CallItem.Status.ANSWERED
            session.reason() == JingleSession.Reason.DECLINE || session.reason() == JingleSession.Reason.BUSY -> CallItem.Status.DECLINED
            session.reason() == JingleSession.Reason.FAILED_APPLICATION || session.reason() == JingleSession.Reason.CONNECTIVITY_ERROR -> CallItem.Status.FAILED
            else -> CallItem.Status.MISSED
        }
        return CallItem(
            peerJid = session.remoteJid.substringBefore('/'),
            timestamp = if (answered) session.startTime() else session.createdTime(),
            direction = CallItem.Direction.INCOMING,
            status = status,
            duration = if (answered) session.endTime() - session.startTime() else 0L,
            localJid = session.localJid.substringBefore('/')
        )
    }
}
