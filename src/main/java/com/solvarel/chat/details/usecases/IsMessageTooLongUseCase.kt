/*
 * Reports lazily, as a Single, whether a message is longer than 8000 characters: exactly 8000
 * gives false and 8001 gives true.
 */
package com.solvarel.chat.details.usecases

import io.reactivex.Single
import java.util.concurrent.Callable

class IsMessageTooLongUseCase {

    fun execute(message: CharSequence): Single<Boolean> {
        // The length is read at subscription, not when execute is called.
        return Single.fromCallable(MessageLengthCallable(message))
    }

    private class MessageLengthCallable(private val message: CharSequence): Callable<Boolean> {
        override fun call(): Boolean {
            return exceedsLimit()
        }

        fun exceedsLimit(): Boolean {
            return message.length > 8000
        }
    }

}
