package com.solvarel.legacy.session.usecase

import com.solvarel.legacy.session.events.SessionStepOneResponse
import com.solvarel.legacy.session.events.SessionStepTwo
import io.reactivex.Single

/**
 * Derives the session key from the stored secret with the parameters of step one.
 */
interface SessionStepConversionUseCase {
    fun execute(stepOne: SessionStepOneResponse): Single<SessionStepTwo>
}
