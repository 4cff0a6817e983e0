/*
 * Sends the first session request over the socket and turns the reply into a Single. The request
 * carries the injected sequence, and the callback either fails the Single with the reply's error
 * or parses the reply's JSON into a SessionStepOneResponse.
 */
package com.solvarel.legacy.session.usecase

import com.solrevik.button.websocket.WebsocketManager
import com.solrevik.button.websocket.events.BaseEvent
import com.solrevik.button.websocket.events.ReplyEvent
import com.solvarel.legacy.session.events.SessionStepOneRequest
import com.solvarel.legacy.session.events.SessionStepOneResponse
import com.solvarel.legacy.socket.SocketConnection
import com.solvarel.network.socket.EventSerializer
import io.reactivex.Single

class SessionStepOneUseCaseImpl(
    private val converter: EventSerializer,
    private val connection: SocketConnection,
    private val sequence: String
) :
    SessionStepOneUseCase {

    override fun execute(): Single<SessionStepOneResponse> {
        return Single.create<SessionStepOneResponse> {
            // The request is sent only on subscription, and each subscription sends a fresh
            // request.
            connection.send(
                SessionStepOneRequest(sequence),
                object : WebsocketManager.ResponseCallback {
                    override fun response(event: BaseEvent?) {
                        // The callback expects a non-null ReplyEvent, and any other event fails
                        // this cast.
                        val response: ReplyEvent = event as ReplyEvent
                        // SessionUseCaseUtil decides what counts as an error reply, and the
                        // reply's error text becomes the exception message.
                        if (SessionUseCaseUtil.isErrorResponse(response)) {
                            if (!it.isDisposed) {
                                it.onError(IllegalStateException(response.error))
                            }
                        } else {
                            val stepOne = converter.parseResponse(
                                response.jsonNode,
                                SessionStepOneResponse::class.java
                            ) as SessionStepOneResponse
                            // The disposed check stops a late reply from reaching a cancelled
                            // subscriber.
                            if (!it.isDisposed) {
                                it.onSuccess(stepOne)
                            }
                        }
                    }
                }
            )
        }
    }
}
