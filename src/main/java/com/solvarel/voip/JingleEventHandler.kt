package com.solvarel.voip

import com.solvarel.jingle.JingleHandler
import com.solvarel.jingle.JingleRequest

/**
 * The Jingle handler of the signed-in user's calls, handed to the session manager when calling is
 * set up: sends each session request from the user's full JID and publishes Jingle errors to
 * [JingleSessionHolder.jingleErrorObservable]. The sending side is made on first use, once the
 * account (and so the full JID) is known.
 */
class JingleEventHandler(private val voipMessenger: VoipMessenger,
                         private val sessionHolder: JingleSessionHolder) : JingleHandler {

    private val handler: JingleHandlerImpl by lazy {
        voipMessenger.createJingleHandler { sessionHolder.jingleErrorPublisher.onNext(it) }
    }

    override fun sendRequest(to: String, request: JingleRequest) {
        handler.sendRequest(to, request)
    }

    override fun onError(error: Throwable) {
        handler.onError(error)
    }
}
