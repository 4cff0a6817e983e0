package com.solvarel.chat.push

import io.reactivex.Completable

/**
 * Handles a chat message that arrived as a push: shows it and brings the connection up.
 */
interface ReceivedChatPushUseCase {

    fun execute(chatId: String, message: String): Completable
}
