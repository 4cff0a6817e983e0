package com.solvarel.onboarding

import io.reactivex.Single

/**
 * In-memory OnboardingFlow; it lives as long as the onboarding component that holds it.
 */
class OnboardingRepository : OnboardingFlow {

    @Volatile private var evidence: String = ""
    @Volatile private var sessionTimer: Long = 0L

    override fun getEvidence(): Single<String> = Single.fromCallable { evidence }

    override fun saveEvidence(evidence: String) {
        this.evidence = evidence
    }

    override fun getSessionTimer(): Long = sessionTimer

    override fun saveSessionTimer(timer: Long) {
        sessionTimer = timer
    }

    override fun clear() {
        evidence = ""
        sessionTimer = 0L
    }
}
