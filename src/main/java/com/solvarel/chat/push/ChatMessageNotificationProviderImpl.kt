/*
 * Shows and clears the per-chat push notification for a peer. A show request passes through
 * NotificationBlocker first, then the peer's chat info is fetched. On an io thread the title,
 * avatar, back-stack PendingIntent and channel are prepared. The notification is then posted
 * through NotificationTracker under tag "chat" and the peer JID's hash code, the same tag and id
 * that clearChatMessageNotification cancels.
 */
package com.solvarel.chat.push

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.net.Uri
import android.support.v4.app.NotificationCompat
import android.support.v4.app.TaskStackBuilder
import com.bumptech.glide.Glide
import com.solrevik.button.stories.conversation.activities.ChatActivity
import com.solvarel.chat.details.support.mvi.ChatInfoProvider
import com.solvarel.chat.providers.ChatMessageNotificationProvider
import com.solvarel.common.prefs.Prefs
import com.solvarel.components.notifications.NotificationTracker
import com.solvarel.notifications.NotificationBlocker
import com.solvarel.utils.avatars.AvatarParams
import com.solvarel.utils.avatars.loadAvatar
import com.solvarel.utils.createNotificationChannel
import com.solvarel.utils.emptyToNull
import com.solvarel.veon.russia.R
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class ChatMessageNotificationProviderImpl(
        private val context: Context,
        private val pref: Prefs,
        private val chatInfoProvider: ChatInfoProvider,
        private val notificationBlocker: NotificationBlocker
) : ChatMessageNotificationProvider {
    /**
     * Source of request codes, so each notification gets a distinct PendingIntent and
     * FLAG_UPDATE_CURRENT does not overwrite an earlier notification's intent.
     */
    private var pendingIntentId = 0

    override fun showChatNotification(message: String, peerJid: String): Completable =
            notificationBlocker.showNotificationIfNotBlocked(peerJid) {
                showNotification(message, peerJid)
            }

    private fun showNotification(message: String, peerJid: String): Completable =
            chatInfoProvider.getChatInfo(peerJid)
                    .flatMapCompletable { chatInfo ->
                        Completable.fromAction {
                            val intent = ChatActivity.createIntent(context, chatInfo)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            // blockingFirst waits for the first emitted title; an empty title
                            // becomes null through emptyToNull and falls back to the
                            // unnamed-conversation string.
                            val chatName = chatInfoProvider.title(chatInfo).blockingFirst().emptyToNull()
                                    ?: context.getString(R.string.unnamed_conversation)
                            val avatarParams = chatInfoProvider.avatar(chatInfo).blockingFirst()
                            val stackBuilder = TaskStackBuilder
                                    .create(context)
                                    .addParentStack(ChatActivity::class.java)
                                    .addNextIntent(intent)

                            // Post-increment returns the old value, so the first notification uses
                            // request code 0, the next 1, and so on; the lock keeps two concurrent
                            // notifications from getting the same code.
                            val requestCode = synchronized(this@ChatMessageNotificationProviderImpl) { pendingIntentId++ }
                            val pendingIntent = stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT)

                            // The "chat" channel is created before posting because the builder
                            // below targets that channel id.
                            createNotificationChannel(context, R.string.chat_title, "chat")

                            // If getPendingIntent returns null, nothing is posted and the
                            // Completable still completes.
                            pendingIntent?.let {
                                val chatNotification = buildNotification(context, chatName, message, getUserAvatar(avatarParams), it)
                                NotificationTracker.getInstance().showNotification(
                                        context,
                                        chatNotification.build(),
                                        "chat",
                                        peerJid.hashCode())
                            }
                        }.subscribeOn(Schedulers.io()) // blocks: never on a computation thread the title and avatar need
                    }

    /**
     * Loads the avatar through Glide at 200 by 200 and waits for it on the current thread; any
     * exception, including a failed load, yields null, so the notification is shown without a
     * large icon.
     */
    private fun getUserAvatar(avatarParams: AvatarParams): Bitmap? = try {
        Glide.with(context)
                .loadAvatar(context, avatarParams)
                .into(200, 200)
                .get()
    } catch (e: Exception) {
        null
    }

    override fun clearChatMessageNotification(peerJid: String) {
        NotificationTracker.getInstance().cancelNotification(context, "chat", peerJid.hashCode())
    }

    private fun buildNotification(context: Context,
                                  title: String,
                                  text: String,
                                  largeIcon: Bitmap?,
                                  pendingIntent: PendingIntent): NotificationCompat.Builder {
        val notificationBuilder = NotificationCompat.Builder(context, "chat")
                .setSmallIcon(R.drawable.ic_app_notification)
                .setLargeIcon(largeIcon)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setShowWhen(true)
                .setGroup("com.solrevik.button.notification")
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
        // Passing null makes the sound fall back to the default notification ringtone when sound
        // is enabled.
        addSoundAndVibration(notificationBuilder, null)
        return notificationBuilder
    }

    private fun addSoundAndVibration(notificationBuilder: NotificationCompat.Builder,
                                     soundUri: Uri?) {
        val isSoundEnabled = pref.getBoolean("ALERTS_SOUND_ENABLED", true)
        val isVibrateEnabled = pref.getBoolean("ALERTS_VIBRATE_ENABLED", true)
        // Lights are always in the defaults; vibrate and sound are added from the two preferences,
        // each true when unset. Example: sound on and vibrate off gives DEFAULT_LIGHTS or
        // DEFAULT_SOUND.
        var flags = Notification.DEFAULT_LIGHTS
        if (isVibrateEnabled) {
            flags = flags or Notification.DEFAULT_VIBRATE
        }
        if (isSoundEnabled) {
            flags = flags or Notification.DEFAULT_SOUND
            notificationBuilder.setSound(soundUri
                    ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        }
        notificationBuilder.setDefaults(flags)
    }
}
