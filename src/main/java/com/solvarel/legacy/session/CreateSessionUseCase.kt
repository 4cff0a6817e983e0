package com.solvarel.legacy.session

import io.reactivex.Completable

/**
 * Signs the stored user in on an open legacy websocket.
 */
interface CreateSessionUseCase {
    fun execute(): Completable
}
