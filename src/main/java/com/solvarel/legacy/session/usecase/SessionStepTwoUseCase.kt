package com.solvarel.legacy.session.usecase

import com.solvarel.legacy.session.events.SessionStepTwo
import io.reactivex.Completable

/**
 * Sends the derived key and stores the session settings the server answers with.
 */
interface SessionStepTwoUseCase {
    fun execute(request: SessionStepTwo): Completable
}
