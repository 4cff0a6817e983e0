/*
 * Handles an incoming chat push inside a Completable: it initialises the application service,
 * reloads the stored current user and, only when that user and its seq are both present, posts an
 * interim notification with the push text and then opens a websocket connection. The notification
 * step reads the alert preferences to choose vibration and sound. It passes the built notification
 * to NotificationTracker under an id taken from the chat id.
 */
package com.solvarel.chat.push

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.support.v4.app.NotificationCompat
import android.support.v4.app.TaskStackBuilder
import com.solrevik.button.Button
import com.solrevik.button.db.model.callhistory.UserStore
import com.solrevik.button.websocket.WebsocketManager
import com.solvarel.PrefsModule
import com.solvarel.firebase.remoteconfig.VeonRemoteConfig
import com.solvarel.network.socket.ConnectionParams
import com.solvarel.services.ApplicationService
import com.solvarel.utils.NotificationChannels
import com.solvarel.components.notifications.NotificationTracker
import com.solvarel.veon.BaseApplication
import com.solvarel.veon.russia.R
import com.jaldatro.common.logging.Logger
import io.reactivex.Completable

class ReceivedChatPushUseCaseImpl(
        private val applicationService: ApplicationService,
        context: Context
) : ReceivedChatPushUseCase {

    /**
     * The application context is kept so that the later notification and websocket work does not
     * hold on to the caller's context.
     */
    private val appContext = context.applicationContext

    override fun execute(chatId: String, message: String): Completable {
        // The work is deferred until subscription, so nothing is initialised, shown or connected
        // unless the caller subscribes.
        return Completable.fromAction {
            Logger.info("Received Chat Push")
            // This runs before the user lookup, because a push can arrive while the rest of the
            // app has not been started.
            applicationService.initialise()

            UserStore.reloadCurrentUser(appContext)
            val user = UserStore.getCurrentUser()
            // Without a user that has a seq, neither the notification nor the connection happens,
            // and the Completable still completes normally.
            if (user != null && user.seq != null) {
                Logger.info("Has Main User")

                showInterimChatNotification(appContext, chatId, message)
                val manager = WebsocketManager()
                // The ping value comes from the "PING" preference, and
                // ConnectionParams.defaultPing() is used when that key is absent.
                manager.init(appContext, ConnectionParams(VeonRemoteConfig.getServerHost(),
                        false,
                        PrefsModule.getPrefs().getString("PING", ConnectionParams.defaultPing())))
                manager.connect()
                Logger.info("Connected")
            } else {
                Logger.info("Has No Main User")
            }
        }
    }

    private fun showInterimChatNotification(context: Context, chatId: String, message: String) {
        // The back stack comes from Button's declared parents, so tapping the notification opens
        // Button with its normal navigation stack behind it.
        val startAppIntent = Intent(context, Button::class.java).addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addParentStack(Button::class.java)
        stackBuilder.addNextIntent(startAppIntent)
        // Equal chat ids give equal hash codes, so pushes for the same chat share one notification
        // id and one PendingIntent request code.
        val id = chatId.hashCode()
        // With FLAG_UPDATE_CURRENT, a PendingIntent that already exists for this request code is
        // updated in place rather than created again.
        val contentIntent = stackBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT)
        val channelId = "chat"
        NotificationChannels.ensureChannel(context, R.string.chat_title, channelId)
        val builder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_app_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .setShowWhen(false)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(contentIntent)

        val prefs = BaseApplication.getPrefs()
        val isSoundAlert = prefs.getBoolean("ALERTS_SOUND_ENABLED", true)
        // Lights are always on. For example, vibrate on and sound off gives DEFAULT_LIGHTS or
        // DEFAULT_VIBRATE, and both preferences default to true.
        var defaults = Notification.DEFAULT_LIGHTS
        if (prefs.getBoolean("ALERTS_VIBRATE_ENABLED", true)) {
            defaults = defaults or Notification.DEFAULT_VIBRATE
        }
        if (isSoundAlert) {
            defaults = defaults or Notification.DEFAULT_SOUND
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        }
        builder.setDefaults(defaults)

        NotificationTracker.getInstance().showNotification(context, builder.build(), channelId, id)
    }
}
