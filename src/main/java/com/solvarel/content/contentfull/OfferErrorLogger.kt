/*
 * Rx Consumer used in doOnError of the channel offer fetch, forwarding each Throwable to
 * Logger.error.
 */
package com.solvarel.content.contentfull

import com.jaldatro.common.logging.Logger
import io.reactivex.functions.Consumer

object OfferErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        logError(throwable)
    }

    private fun logError(throwable: Throwable) {
        Logger.error(throwable)
    }
}
