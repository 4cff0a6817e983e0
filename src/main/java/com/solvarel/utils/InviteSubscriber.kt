package com.solvarel.utils

import com.jaldatro.common.logging.Logger

/**
 * Observes a fire-and-forget invite: a sent invite is logged, a failed one is logged as an error
 * and not retried.
 */
class InviteSubscriber : DefaultCompletableObserver() {

    override fun onComplete() {
        Logger.debug("Invite sent")
    }

    override fun onError(e: Throwable) {
        Logger.error(e, "Invite failed")
    }
}
