package com.solvarel.onboarding.email2fa.usecases

import io.reactivex.Completable

/** Proves the one-time password sent by email; completes when the backend accepts it. */
interface ProveEmailOneTimePasswordUseCase {
    fun execute(code: String): Completable
}
