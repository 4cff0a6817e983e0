package com.solvarel.sharing.multisharing.usecase

import com.solvarel.identity.UserStateRepository
import io.reactivex.Single

/**
 * Whether the shared content may be kept: only a signed-in user can share, otherwise the screen
 * drops what it was given.
 */
class DeleteUseCase(private val userStateRepository: UserStateRepository) {

    /** Emits true when the content must be dropped (nobody is signed in). */
    fun execute(): Single<Boolean> = Single.fromCallable { !userStateRepository.isLoggedIn() }
}
