package com.solvarel.chat.providers

import io.reactivex.Completable

/**
 * Shows and clears the notifications of incoming chat messages, one per peer.
 */
interface ChatMessageNotificationProvider {

    fun showChatNotification(message: String, peerJid: String): Completable

    fun clearChatMessageNotification(peerJid: String)
}
