package com.solvarel.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.support.annotation.StringRes

/** Notification channels the app posts to; Android 8 and later need them before posting. */
object NotificationChannels {

    /** Creates the channel, named by the string resource, unless it exists; nothing before Android 8. */
    @JvmStatic
    fun ensureChannel(context: Context, @StringRes nameRes: Int, channelId: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(
                        NotificationChannel(channelId, context.getString(nameRes), NotificationManager.IMPORTANCE_DEFAULT))
            }
        }
    }
}

fun createNotificationChannel(context: Context, @StringRes nameRes: Int, channelId: String) =
        NotificationChannels.ensureChannel(context, nameRes, channelId)

/** Null for null or empty text, the text otherwise. */
fun String?.emptyToNull(): String? = if (isNullOrEmpty()) null else this

/** Null for 0, the value otherwise. */
fun Long.nullIfZero(): Long? = if (this == 0L) null else this
