package com.solvarel.chat.details.support.messages

import com.solvarel.chat.details.support.models.MessageContainerViewModel
import com.solvarel.chat.details.support.models.MessageItem2
import com.solvarel.chat.details.support.models.WelcomeMessageViewModel
import com.solvarel.chat.details.support.mvi.CwsSearchNavigator
import com.solvarel.repositories.entities.ConversationModel
import com.solvarel.repositories.entities.Message2
import java.util.Date

/**
 * Transforms a [List] of [Message2] into a list of displayable view models
 */
class MessagesTransformer(private val messageTransformer: MessageTransformer) : (List<Message2>, CwsSearchNavigator, ConversationModel, Set<Long>) -> List<MessageItem2> {

    override fun invoke(
        messages: List<Message2>,
        searchNavigator: CwsSearchNavigator,
        conversation: ConversationModel,
        selectedIds: Set<Long>
    ): List<MessageItem2> {
        // The welcome item takes the first message's timestamp, or the current time when there are
        // no messages.
        val viewModels = getInitialViewModelList(conversation.welcomeMessage, messages.firstOrNull())
        messages.forEachIndexed { index, message ->
            accumulateMessageViewModels(index, viewModels, message, searchNavigator, selectedIds, messages.size, conversation.isActive)
        }

        // An inactive conversation always ends with an extra container item.
        return if (!conversation.isActive) {
            viewModels.plus(element = MessageContainerViewModel())
        } else {
            viewModels
        }
    }

    /**
     * Accumulates the [List] of view models with the current [Message2]
     */
    private fun accumulateMessageViewModels(index: Int, accumulator: MutableList<MessageItem2>, message: Message2, searchNavigator: CwsSearchNavigator, selectedIds: Set<Long>, messageCount: Int, isActive: Boolean) {
        // Compares against the last produced item, which may be the welcome item or a canvas item,
        // not the previous message.
        val isFirstInGroup = accumulator.isEmpty() || accumulator.last().isOutgoing != message.isOutgoing
        val isFirstMessageOfDay = accumulator.isEmpty() || !date(message, accumulator.last().date)

        // Position is the index in the output list, counting the welcome item and extra items from
        // earlier messages, not the message index.
        val newViewModels = messageTransformer.apply(
            message = message,
            searchNavigator = searchNavigator,
            position = accumulator.size,
            isSelected = selectedIds.contains(message.serverId),
            isOnTopOfGroup = isFirstInGroup,
            isFinalMessage = messageCount == index + 1 && isActive,
            isFirstMessageOfDay = isFirstMessageOfDay
        )
        // A message with nothing displayable adds nothing, so the next message compares against
        // the item before it.
        accumulator.addAll(newViewModels)
    }

    /**
     * Creates the initial view model list for a conversation (the welcome message)
     */
    private fun getInitialViewModelList(welcomeMessage: String?, firstMessage: Message2?): MutableList<MessageItem2> =
            if (welcomeMessage.isNullOrEmpty()) {
                // A null or empty welcome text gives no welcome item.
                mutableListOf()
            } else {
                mutableListOf(WelcomeMessageViewModel(
                    date = Date(firstMessage?.timestamp ?: Date().time),
                    welcome = welcomeMessage
                ))
            }
}
