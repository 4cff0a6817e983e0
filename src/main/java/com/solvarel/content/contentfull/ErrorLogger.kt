/*
 * Rx Consumer that passes each Throwable it receives to Logger.error, so it fits directly into
 * doOnError.
 */
package com.solvarel.content.contentfull

import com.jaldatro.common.logging.Logger
import io.reactivex.functions.Consumer

object ErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        logError(throwable)
    }

    private fun logError(throwable: Throwable) {
        Logger.error(throwable)
    }
}
