/*
 * Receives Firebase pushes and routes them by payload. A payload with namespace "jabber:client"
 * carries a raw XMPP stanza for FirebasePushRawStanzaReceiver. Any other payload goes through the
 * legacy path, which drops the push unless a user is logged in and ready, then either forwards
 * chat messages to ChatPushReceiver or shows an offer notification. Neither receiver is sent a
 * broadcast directly. Each gets a PendingIntent, its component is enabled, and an RTC_WAKEUP alarm
 * fires it about 100 ms later.
 */
package com.solrevik.button.fcm

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.solrevik.button.image.ImageUtils
import com.solrevik.button.utils.NotificationHelper
import com.solvarel.chat.push.ChatPushReceiver
import com.solvarel.common.prefs.Prefs
import com.solvarel.di.VeonDagger
import com.solvarel.identity.UserStateRepository
import com.solvarel.veon.FirebasePushRawStanzaReceiver
import com.jaldatro.common.logging.Logger

import javax.inject.Inject

class VeonFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Both fields are filled by the injection in onCreate, so reading them before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var userStateRepository : UserStateRepository
    @Inject
    lateinit var globalPrefs: Prefs

    companion object {
        private val EXTRA_RAW_STANZA = "extra.raw.stanza"
    }

    override fun onCreate() {
        super.onCreate()
        // Must run before any message is handled, because the legacy path reads both injected
        // fields.
        VeonDagger.getInstance(this).appComponent.inject(this)
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        Logger.log("Push notification data: %s", data)
        // A payload with no "ns" key, or with any other value, takes the legacy path.
        if (data["ns"] == "jabber:client") {
            // Raw XMPP stanza: hand it over to the stanza receiver
            val stanza = data.get("stanza")
            // Uses request code 0 with FLAG_UPDATE_CURRENT. If a second stanza arrives before the
            // alarm fires, the same PendingIntent is reused, its extra is replaced and the alarm
            // is rescheduled, so only the newer stanza is delivered.
            val pendingIntent = PendingIntent.getBroadcast(this, 0, Intent(this, FirebasePushRawStanzaReceiver::class.java).apply { putExtra(EXTRA_RAW_STANZA, stanza) }, PendingIntent.FLAG_UPDATE_CURRENT)
            val component = ComponentName(this, FirebasePushRawStanzaReceiver::class.java)
            dispatchAlarmToReceiver(pendingIntent, component)
        } else {
            processLegacyNotification(data, remoteMessage)
        }
    }

    private fun processLegacyNotification(data: Map<String, String>, remoteMessage: RemoteMessage) {
        val msg = data.get("message")
        val type = data.get("type")
        val msgId = data.get("msg_id")
        val chatId = data.get("chat_id")
        val contentRepository = data.get("contentrepository")
        // Accepts either key spelling, and "offerId" wins when both are present.
        val offerId = data.get("offerId") ?: data.get("offerid")
        val offer = ImageUtils.stripPrefix(offerId)
        val page = data.get("page")
        Logger.log("From: %s, msg: %s, type: %s, msgId: %s, chatId: %s, offer: %s contentRepo: %s", remoteMessage.from, msg, type, msgId, chatId, offer, contentRepository)

        // -1 means no main user is stored.
        val mainUserId = globalPrefs.getLong("com.solrevik.button.pref.MAIN_USER_ID", -1L)
        val isReady = globalPrefs.getBoolean("USER_READY", false)
        // The login state, the ready flag and a stored main user id are all required, and failing
        // any one drops the push.
        if (!userStateRepository.isLoggedIn() || !isReady || mainUserId == -1L) {
            Logger.log("GCM: logged out")
            return
        }

        // A present type decides the branch. Matching is case-insensitive, so "Message" also
        // counts. Any other type does nothing, and with no type a push needs a non-empty offer or
        // page.
        if (type != null) {
            if ("message" == type.toLowerCase()) {
                Logger.log("About to process chat push: chatId: %s, message: %s", chatId, msg)
                // A push typed "message" without chat_id or message is ignored here.
                if (chatId != null && msg != null) processChatNotification(chatId, msg)
            }
        } else if (!offer.isNullOrEmpty() || !page.isNullOrEmpty()) {
            // Offers from this one content repository are logged and dropped without a
            // notification.
            if ("Beeline Russia" == contentRepository) {
                Logger.log("Northwind offers disabled: %s, %s", page, offer)
                return
            }
            NotificationHelper.showOfferNotification(this, remoteMessage.notification, offer, page, data.get("sound"))
        }
    }

    private fun processChatNotification(chatId : String, message : String) {
        // This PendingIntent is separate from the stanza one because it targets a different
        // component, even though both use request code 0.
        val pendingIntent = PendingIntent.getBroadcast(this, 0, ChatPushReceiver.createIntent(this, chatId, message), PendingIntent.FLAG_UPDATE_CURRENT)
        val component = ComponentName(this, ChatPushReceiver::class.java)
        dispatchAlarmToReceiver(pendingIntent, component)
    }

    @SuppressLint("ObsoleteSdkInt")
    private fun dispatchAlarmToReceiver(intent : PendingIntent, component : ComponentName) {
        // The receiver is enabled before each alarm is set. DONT_KILL_APP keeps the running
        // process from being stopped by the change.
        packageManager.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)

        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        Logger.log("About to dispatch alarm for: %s", component)
        // API 23 and above fire the alarm even in Doze idle mode. API 19 to 22 need setExact for
        // exact timing. Older versions use plain set.
        if (Build.VERSION.SDK_INT >= 23)
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 100L, intent)
        else if (Build.VERSION.SDK_INT >= 19)
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 100L, intent)
        else
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 100L, intent)
    }
}
