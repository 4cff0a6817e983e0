package com.solvarel.onboarding.verification

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Holds the id of the SMS verification session the backend opened when the code was sent; proving
 * the code names that session.
 */
class SMSVerificationSessionRepository {

    private val session = BehaviorSubject.create<String>()

    fun saveSessionId(sessionId: String) {
        session.onNext(sessionId)
    }

    /**
     * Replays the latest session id and follows later ones; emits nothing until a code was sent.
     */
    fun observeSession(): Observable<String> = session.hide()
}
