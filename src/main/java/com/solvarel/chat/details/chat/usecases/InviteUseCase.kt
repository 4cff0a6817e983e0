package com.solvarel.chat.details.chat.usecases

import io.reactivex.Completable

/**
 * Invites the contact with the given number into a chat; completes once the invite is sent.
 */
interface InviteUseCase {

    fun invite(chatId: Long, inviteNumber: String): Completable
}
