package com.solvarel.legacy.session.usecase

import com.solvarel.legacy.session.events.SessionStepOneResponse
import io.reactivex.Single

/**
 * Asks the server for the parameters of the key derivation.
 */
interface SessionStepOneUseCase {
    fun execute(): Single<SessionStepOneResponse>
}
