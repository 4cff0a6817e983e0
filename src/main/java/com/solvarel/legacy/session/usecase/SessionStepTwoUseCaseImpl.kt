/*
 * Sends a session step-two request over the socket connection and exposes the outcome as a
 * Completable. The reply callback asks SessionUseCaseUtil whether the reply is an error; if so the
 * Completable fails with the reply's error text, otherwise the payload is parsed into
 * SessionStepTwoResponse, its settings are written to Prefs, and the Completable completes.
 */
package com.solvarel.legacy.session.usecase

import com.solrevik.button.websocket.WebsocketManager
import com.solrevik.button.websocket.events.BaseEvent
import com.solrevik.button.websocket.events.ReplyEvent
import com.solvarel.common.prefs.Prefs
import com.solvarel.legacy.session.events.SessionStepTwo
import com.solvarel.legacy.session.events.SessionStepTwoResponse
import com.solvarel.legacy.socket.SocketConnection
import com.solvarel.network.socket.EventSerializer
import io.reactivex.Completable

/**
 * Remote session flow step two.
 */
class SessionStepTwoUseCaseImpl(private val converter: EventSerializer,
                                private val prefs: Prefs,
                                private val connection: SocketConnection) : SessionStepTwoUseCase {

    override fun execute(request: SessionStepTwo): Completable {
        // Completable.create defers the work, so nothing is sent until subscription and each
        // subscription sends its own request.
        return Completable.create { emitter ->
            val listener = object : WebsocketManager.ResponseCallback {
                override fun response(event: BaseEvent?) {

                    // The cast expects a ReplyEvent; a null or any other event type throws here,
                    // inside the callback.
                    val replyEvent = event as ReplyEvent

                    if (SessionUseCaseUtil.isErrorResponse(replyEvent)) {
                        // Without this check, an error after disposal would go to RxJava's global
                        // error handler instead of the subscriber.
                        if (!emitter.isDisposed) {
                            emitter.onError(IllegalStateException(replyEvent.error))
                        }
                    } else {
                        // We are here because of successful response. So all data are not null.
                        val response = converter.parseResponse(replyEvent.jsonNode, SessionStepTwoResponse::class.java) as SessionStepTwoResponse

                        // The edit runs before onComplete, and it runs even when the subscriber
                        // has already disposed.
                        prefs.edit { editor -> with(editor) {
                            putBoolean("PULL_MODE", response.isPullMode)
                            putLong("SERVER_TIME_DIFF", response.timestampDiff)
                            // Optional values are stored only when present, so a missing field
                            // leaves that key's earlier value in place.
                            response.version?.apply { putInt("CVER", this) }
                            response.ping?.apply { putInt("PING", this) }
                            response.emailTimeout?.apply { putLong("VERIFY_EMAIL_DIALOG_PERIOD", this) }
                            response.mediaBucket?.apply { putString("MEDIA_BUCKET", this) }
                        } }

                        if (!emitter.isDisposed) {
                            emitter.onComplete()
                        }
                    }
                }
            }

            // No cancellable is registered, so disposing neither stops the send nor detaches the
            // listener.
            connection.send(request, listener)
        }
    }
}
