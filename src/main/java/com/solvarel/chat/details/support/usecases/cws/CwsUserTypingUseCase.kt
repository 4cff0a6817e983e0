/*
 * User-typing action with no effect: execute returns an already completed Completable.
 */
package com.solvarel.chat.details.support.usecases.cws

import io.reactivex.Completable

class CwsUserTypingUseCase {

    fun execute() = Completable.complete()
}
