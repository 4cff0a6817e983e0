/*
 * Listens for connectivity broadcasts while the service exists and, when the network is reported
 * connected or connecting, resends every stored feedback through the passive form service. Each
 * send reports back through this service's NetworkCallbackInterface methods. Success deletes that
 * feedback from the database, while failure only logs, leaving the feedback stored for the next
 * connectivity change. Sending needs the SDK instance with its form configuration, HTTP service
 * and event engine; if any is null, nothing is sent.
 */
package com.lorrovia.sdk.ubform.net

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.IBinder
import com.lorrovia.sdk.ubform.Lorrovia
import com.lorrovia.sdk.ubform.db.FeedbackDatabase
import com.lorrovia.sdk.ubform.utils.Logger

/**
 * Service executing the submit task in the background.
 */
class FeedbackSubmissionService : Service(), NetworkCallbackInterface {

    private val actionSubmit = "com.lorrovia.sdk.ubform.net.action.SUBMIT"
    private var statusReceiver: BroadcastReceiver? = null

    /**
     * Starts this service with the submit action using the given context.
     */
    fun startSubmissionService(context: Context) {
        context.startService(getIntent(context))
    }

    private fun getIntent(context: Context): Intent {
        val intent = Intent(context, FeedbackSubmissionService::class.java)
        intent.action = actionSubmit
        return intent
    }

    override fun onCreate() {
        super.onCreate()
        // Created and registered in onCreate, so connectivity changes are only handled while the
        // service is alive.
        statusReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting) {
                    handleSubmit()
                    Logger.log("online")
                } else {
                    Logger.log("offline")
                }
            }
        }
        registerReceiver(statusReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        unregisterReceiver(statusReceiver)
    }

    /**
     * The intent and its action are not inspected; submission is driven only by the receiver.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Binding is not supported.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    private fun handleSubmit() {
        val lorroviaDatabase = FeedbackDatabase.getInstance(this)
        val feedbacks = lorroviaDatabase.allFeedback
        Logger.log("Handle submit retryable size: ${feedbacks.size}")

        Lorrovia.instance?.component()?.formConfiguration?.let { configuration ->
            Lorrovia.instance?.component()?.httpService?.let { httpService ->
                Lorrovia.instance?.component()?.eventEngine?.let { eventEngine ->
                    feedbacks.forEach { feedback ->
                        Logger.log("Handle submit retrying ${feedback.id}")
                        // A new form service is built for each feedback, with this service passed
                        // as the callback target.
                        LorroviaPassiveFormService(httpService, eventEngine, configuration).send(feedback, this)
                    }
                }
            }
        }
        // Runs after the loop whether or not anything was sent, which ends the service and
        // unregisters the receiver in onDestroy.
        stopSelf()
    }

    private fun removeFromRetryQueue(id: String) {
        val lorroviaDatabase = FeedbackDatabase.getInstance(this)
        lorroviaDatabase.deleteFeedback(id)
        Logger.log("$id Removed from retry queue")
    }

    override fun onSuccess(id: String) {
        removeFromRetryQueue(id)
    }

    /**
     * The feedback stays in the database.
     */
    override fun onFailure(id: String) {
        Logger.error("Failure in the submit service")
    }
}
