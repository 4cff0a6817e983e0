/*
 * Builds the whole chat list by running MessageTransformer over the messages in order and
 * appending its results to one growing list. The list may start with a welcome entry and, when the
 * conversation is inactive, ends with a closing entry. Grouping, day breaks and positions are
 * worked out from what is already in the list, so the order of appends matters.
 */
package com.solvarel.chat.details.support.messages

import com.solvarel.chat.details.support.models.CwsClosingMessageViewModel
import com.solvarel.chat.details.support.models.CwsContainerViewModel
import com.solvarel.chat.details.support.models.CwsWelcomeMessageViewModel
import com.solvarel.chat.details.support.mvi.CwsSearchNavigator
import com.solvarel.common.text.isSameDay
import com.solvarel.repositories.entities.ConversationModel
import com.solvarel.repositories.entities.Message
import java.util.Date

/**
 * Transforms a [List] of [Message] into a list of displayable view models
 */
class MessagesTransformer(private val messageTransformer: MessageTransformer) : (List<Message>, CwsSearchNavigator, ConversationModel, Set<Long>) -> List<CwsContainerViewModel> {

    override fun invoke(
        messages: List<Message>,
        searchNavigator: CwsSearchNavigator,
        conversation: ConversationModel,
        selectedIds: Set<Long>
    ): List<CwsContainerViewModel> {
        val viewModels = getInitialViewModelList(conversation.welcomeMessage, messages.firstOrNull())
        messages.forEachIndexed { index, message ->
            accumulateMessageViewModels(index, viewModels, message, searchNavigator, selectedIds, messages.size, conversation.isActive)
        }

        return if (!conversation.isActive) {
            // plus returns a new list with the closing entry last.
            viewModels.plus(element = CwsClosingMessageViewModel())
        } else {
            viewModels
        }
    }

    /**
     * Accumulates the [List] of view models with the current [Message]
     */
    private fun accumulateMessageViewModels(index: Int, accumulator: MutableList<CwsContainerViewModel>, message: Message, searchNavigator: CwsSearchNavigator, selectedIds: Set<Long>, messageCount: Int, isActive: Boolean) {
        // The last entry may be the welcome entry or an incoming message's canvas, not always the
        // previous message.
        val isFirstInGroup = accumulator.isEmpty() || accumulator.last().isMyMessage != message.outgoing
        val isFirstMessageOfDay = accumulator.isEmpty() || !accumulator.last().date.isSameDay(message.timestamp)

        // Position is the index of the first new entry. With a welcome entry, message 0 gets 1,
        // and if it adds a bubble and a canvas, message 1 gets 3.
        val newViewModels = messageTransformer.apply(
            message = message,
            searchNavigator = searchNavigator,
            position = accumulator.size,
            isSelected = selectedIds.contains(message.id),
            isOnTopOfGroup = isFirstInGroup,
            isFinalMessage = messageCount == index + 1 && isActive,
            isFirstMessageOfDay = isFirstMessageOfDay
        )
        accumulator.addAll(newViewModels)
    }

    /**
     * Creates the initial view model list for a conversation (the welcome message)
     */
    private fun getInitialViewModelList(welcomeMessage: String?, firstMessage: Message?): MutableList<CwsContainerViewModel> =
            if (welcomeMessage.isNullOrEmpty()) {
                mutableListOf()
            } else {
                // Dated to the first message, or to the current time when there are no messages.
                mutableListOf(CwsWelcomeMessageViewModel(
                    date = Date(firstMessage?.timestamp ?: Date().time),
                    welcome = welcomeMessage
                ))
            }
}
