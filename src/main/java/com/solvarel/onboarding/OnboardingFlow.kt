package com.solvarel.onboarding

import io.reactivex.Single

/**
 * What the onboarding screens share while one onboarding runs: the verification evidence of the
 * proved phone number and the timer of the current email session.
 */
interface OnboardingFlow {

    /**
     * Emits the saved evidence, or an empty string when none is saved yet.
     */
    fun getEvidence(): Single<String>

    fun saveEvidence(evidence: String)

    fun getSessionTimer(): Long

    fun saveSessionTimer(timer: Long)

    fun clear()
}
