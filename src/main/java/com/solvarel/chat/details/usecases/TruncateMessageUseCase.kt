/*
 * Cuts a message lazily, as a Single, to its first 8000 characters, and always returns it as a
 * String.
 */
package com.solvarel.chat.details.usecases

import io.reactivex.Single
import java.util.concurrent.Callable

class TruncateMessageUseCase {

    fun execute(message: CharSequence): Single<CharSequence> {
        return Single.fromCallable(TruncateMessageCallable(message))
    }

    private class TruncateMessageCallable(private val text: CharSequence): Callable<CharSequence> {
        override fun call(): CharSequence {
            return truncate()
        }

        fun truncate(): String {
            // For example, 9000 characters keep indices 0 until 8000, so exactly 8000 remain;
            // texts of 8000 or fewer pass through whole.
            return if (text.length > 8000) {
                text.subSequence(0, 8000).toString()
            } else {
                text.toString()
            }
        }
    }

}
