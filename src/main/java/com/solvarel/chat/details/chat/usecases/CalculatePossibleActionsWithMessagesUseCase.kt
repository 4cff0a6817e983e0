/*
 * Works out which actions a selection of messages allows by loading the messages by id and folding
 * each message's type and subType into one ActionsWithMessages. An empty result gives all four
 * flags false.
 */
package com.solvarel.chat.details.chat.usecases

import com.solvarel.repositories.MessagesRepository
import io.reactivex.Single

class CalculatePossibleActionsWithMessagesUseCase(private val messagesRepository: MessagesRepository) {

    fun execute(messageIds: List<Long>): Single<ActionsWithMessages> {

        return messagesRepository.getMessageByIds(messageIds)
                .map { messages ->

                    if (messages.isEmpty()) return@map ActionsWithMessages(false, false, false, false)

                    var isFavoriteAble = true
                    var isMessageForwardingAble = true
                    var isCopyAble = true

                    messages.forEach { message ->
                        when (message.type) {
                            // A single message of type 14, 21 or 5 ends the scan at once and
                            // returns a result with the first three flags false.
                            14, 21, 5 -> return@map ActionsWithMessages(false, false, false)
                        }

                        if (message.type != 1 && message.type != 2) {
                            isCopyAble = false
                        }

                        if (message.subType != 3) {
                            isFavoriteAble = false
                        }
                    }

                    // Example: a type 1 and a type 2 message, both with subType 3, give
                    // forwarding, favorite and copy all true, while a type 4 message would clear
                    // copy.
                    ActionsWithMessages(isMessageForwardingAble, isFavoriteAble, isCopyAble, true)
                }
    }

}
