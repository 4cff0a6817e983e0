/*
 * Builds the step-two payload from stored preferences and the step-one response. Inside a Single
 * it reads stored values, passes one with the response's salt, iterations and length to
 * derivePBKDF2, and packs the result with the injected sequence.
 */
package com.solvarel.legacy.session.usecase

import com.solvarel.common.prefs.Prefs
import com.solvarel.legacy.session.events.SessionStepOneResponse
import com.solvarel.legacy.session.events.SessionStepTwo
import io.reactivex.Single

class SessionStepConversionUseCaseImpl(
    private val prefs: Prefs,
    private val sequence: String
) :
    SessionStepConversionUseCase {

    override fun execute(stepOne: SessionStepOneResponse): Single<SessionStepTwo> {
        return Single.create<SessionStepTwo> {
            // Missing preferences default to an empty string or zero, so no field here is ever
            // null.
            val t1 = prefs.getString("T1", "") ?: ""
            val deviceId = prefs.getString("DEV_ID", null) ?: ""
            val cver = prefs.getInt("CVER", 0)
            val t2 = prefs.getLong("T2", 0)

            val key = derivePBKDF2(
                t1,
                stepOne.salt,
                stepOne.iterations,
                stepOne.length
            )

            // Skips emitting when the subscriber has already disposed.
            if (!it.isDisposed) {
                it.onSuccess(
                    SessionStepTwo(
                        sequence,
                        key,
                        deviceId,
                        cver,
                        t2
                    )
                )
            }
        }
    }
}
