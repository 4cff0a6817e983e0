package com.solvarel.providers

import android.content.Context
import com.solvarel.xmpp.HeadlineAlertActivity

/**
 * Keeps the headline messages in the app's preferences, one entry per message id, so a message
 * that arrives twice is kept once, and shows each as an alert: its text, its link's description
 * on the action that opens the link.
 */
class HeadlineMessageProviderImpl(private val context: Context) : HeadlineMessageProvider {

    private val preferences = context.applicationContext
            .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override fun saveHeadlineMessage(messageId: String?, text: String?, imageDescription: String?, imageLink: String?) {
        val key = messageId ?: text ?: return
        preferences.edit()
                .putString("$key.$TEXT", text)
                .putString("$key.$IMAGE_DESCRIPTION", imageDescription)
                .putString("$key.$IMAGE_LINK", imageLink)
                .apply()
        context.startActivity(HeadlineAlertActivity.headlineIntent(context, null, text, imageDescription, imageLink))
    }

    private companion object {
        const val PREFERENCES_NAME = "headline_messages"
        const val TEXT = "text"
        const val IMAGE_DESCRIPTION = "image_description"
        const val IMAGE_LINK = "image_link"
    }
}
