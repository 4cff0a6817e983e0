package com.solvarel.providers

/**
 * Keeps the headline (alert) messages the server sends to the user.
 */
interface HeadlineMessageProvider {

    fun saveHeadlineMessage(messageId: String?, text: String?, imageDescription: String?, imageLink: String?)
}
