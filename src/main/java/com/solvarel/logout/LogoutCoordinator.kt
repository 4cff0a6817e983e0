package com.solvarel.logout

import android.content.Context
import android.os.Handler
import io.reactivex.Completable

/**
 * Asks NetworkService to log out; the service answers through a ResultReceiver on [handler].
 */
class LogoutCoordinator(context: Context,
                        private val handler: Handler) : LogoutUseCase {

    private val appContext: Context = context.applicationContext ?: context

    override fun execute(): Completable = NetworkServiceCompletable(appContext, ACTION_LOGOUT, handler)

    companion object {
        const val ACTION_LOGOUT = "LOGOUT"
    }
}

/**
 * NetworkService answered the logout with its failure code.
 */
object NetworkServiceFailed : RuntimeException("Network service logout failed")
