/*
 * Runs the session handshake in order: step one's response goes through the conversion use case,
 * and its result feeds step two.
 */
package com.solvarel.legacy.session

import com.solvarel.legacy.session.usecase.SessionStepConversionUseCase
import com.solvarel.legacy.session.usecase.SessionStepOneUseCase
import com.solvarel.legacy.session.usecase.SessionStepTwoUseCase
import io.reactivex.Completable

class CreateSessionUseCaseImpl(
    private val conversionUseCase: SessionStepConversionUseCase,
    private val stepOneUseCase: SessionStepOneUseCase,
    private val stepTwoUseCase: SessionStepTwoUseCase
) : CreateSessionUseCase {

    override fun execute(): Completable {
        // An error in any stage ends the chain early, and the later stages never run.
        return stepOneUseCase
            .execute()
            .flatMap { conversionUseCase.execute(it) }
            .flatMapCompletable { stepTwoUseCase.execute(it) }
    }
}
