/*
 * Deletes the messages with the given ids by passing the list straight to the messages repository
 * and returning its Completable unchanged.
 */
package com.solvarel.chat.details.support.usecases.cws

import com.solvarel.repositories.CwsMessagesRepository
import io.reactivex.Completable

class CwsDeleteMessagesUseCase(
        private val messagesRepository: CwsMessagesRepository
) {
    fun execute(messageIds: List<Long>): Completable {
        return messagesRepository.deleteMessages(messageIds)
    }
}
