/*
 * Logs any error it is given as an update-location failure, so it can serve as an RxJava error
 * consumer.
 */
package com.solvarel.location

import com.jaldatro.common.logging.Logger
import io.reactivex.functions.Consumer

object UpdateLocationErrorHandler : Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        logError(t)
    }

    private fun logError(e: Throwable?) {
        Logger.error("Update location failed : " + e)
    }

}
