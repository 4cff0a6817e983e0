/*
 * Wraps ConnectionManager's message send and deleted-message sync as Completables. Each call runs
 * only on subscription, using the application context, and a thrown exception becomes onError.
 */
package com.solvarel.providers

import android.content.Context
import com.solrevik.button.ConnectionManager
import io.reactivex.Completable

class NetworkServiceProviderImpl(context: Context) : NetworkServiceProvider {

    private val appContext = context.applicationContext

    override fun sendMessage(messageId: Long) =
            Completable.fromCallable { ConnectionManager.sendMessage(appContext, messageId) }

    override fun syncDeletedMessages() =
            Completable.fromCallable { ConnectionManager.deleteMessages(appContext) }

}
