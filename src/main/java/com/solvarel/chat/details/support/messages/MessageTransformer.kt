package com.solvarel.chat.details.support.messages

import com.solvarel.chat.details.support.models.ChatCanvasViewModel
import com.solvarel.chat.details.support.models.ElementContainerViewModel
import com.solvarel.chat.details.support.models.ElementViewModel
import com.solvarel.chat.details.support.models.IncomingMessageViewModel
import com.solvarel.chat.details.support.models.MessageItem2
import com.solvarel.chat.details.support.models.OutgoingMessageViewModel
import com.solvarel.chat.details.support.models.PlainTextElementViewModel
import com.solvarel.chat.details.support.models.mappers.toElementViewModel
import com.solvarel.chat.details.support.mvi.CwsSearchNavigator
import com.solvarel.common.prefs.Prefs
import com.solvarel.m3.model.M3ElementModel
import com.solvarel.m3.model.QuickResponseButtonsElementModel
import com.solvarel.repositories.entities.Message2
import io.reactivex.functions.Function7
import java.util.Date

/**
 * Transforms a [Message2] into displayable view models
 */
class MessageTransformer(private val prefs: Prefs) : Function7<Message2, CwsSearchNavigator, Int, Boolean, Boolean, Boolean, Boolean, List<MessageItem2>> {

    /**
     * Element keys that decide placement in isBubbleElement, ahead of the element's type.
     */
    private companion object {
        const val MESSAGE_BUBBLE = "messageBubble"
        const val CHAT_CANVAS = "chatCanvas"
    }

    /**
     * Creates conversations view models from a message model depending on message's author
     */
    override fun apply(
        message: Message2,
        searchNavigator: CwsSearchNavigator,
        position: Int,
        isSelected: Boolean,
        isOnTopOfGroup: Boolean,
        isFinalMessage: Boolean,
        isFirstMessageOfDay: Boolean
    ): List<MessageItem2> {
        // Read on every call, so a change to the pref applies to the next transformation. Defaults
        // to false when unset.
        val isHtmlEnabled = prefs.getBoolean("DEV_CHAT_HTML", false)
        // Outgoing messages give at most one item. Incoming ones can give two: a bubble and a
        // canvas.
        return if (message.isOutgoing) {
            listOfNotNull(createOutgoingViewModel(message, isSelected, isOnTopOfGroup, isFirstMessageOfDay, position, isHtmlEnabled))
        } else {
            createIncomingViewModels(message, isHtmlEnabled, isFinalMessage, isSelected, isOnTopOfGroup, isFirstMessageOfDay, position)
        }
    }

    /**
     * Creates an outgoing message
     */
    private fun createOutgoingViewModel(
        message: Message2,
        isSelected: Boolean,
        isFirstInGroup: Boolean,
        isFirstMessageOfDay: Boolean,
        position: Int,
        isHtmlEnabled: Boolean
    ): OutgoingMessageViewModel? {
        // Unlike incoming messages, every element goes into the one outgoing bubble, and
        // isFinalMessage is not passed on.
        var elements: List<ElementViewModel>? = message.elements
            .mapNotNull { it.toElementViewModel(isHtmlEnabled) }
        // The plain text is only a fallback, used when no element maps to a view model.
        if (elements.isEmpty() && message.plainTextElement != null) {
            elements = listOf(PlainTextElementViewModel.createPlainTextViewModel(message.plainTextElement, isHtmlEnabled))
        }
        // Null makes the let below skip, so a message with nothing displayable yields no item.
        if (elements.isEmpty()) {
            elements = null
        }

        return elements?.let {
            // A missing serverId becomes -1. isLastMessage is always false here.
            OutgoingMessageViewModel(
                date = Date(message.timestamp),
                isSelected = isSelected,
                isFirstInGroup = isFirstInGroup,
                elements = it,
                serverMessageId = message.serverId ?: -1,
                position = position,
                isLastMessage = false,
                isFirstMessageOfDay = isFirstMessageOfDay,
                isGroupingEnabled = true,
                deliveryStatus = message.deliveryStatus
            )
        }
    }

    /**
     * Creates an incoming message, separated in case it has rich styles
     */
    private fun createIncomingViewModels(
        message: Message2,
        isHtmlEnabled: Boolean,
        isFinalMessage: Boolean,
        isSelected: Boolean,
        isFirstInGroup: Boolean,
        isFirstMessageOfDay: Boolean,
        position: Int
    ): List<ElementContainerViewModel> {
        // Either may stay null. listOfNotNull drops whichever is missing, so the result can be
        // empty.
        var incomingMessage: IncomingMessageViewModel? = null
        var designAddon: ChatCanvasViewModel? = null

        var elements: List<ElementViewModel>? = message.elements
            .filter { isBubbleElement(it) }
            .mapNotNull { it.toElementViewModel(isHtmlEnabled, isFinalMessage) }
        // The fallback depends only on bubble elements, so plain text still appears when canvas
        // elements exist.
        if (elements.isEmpty() && message.plainTextElement != null) {
            elements = listOf(PlainTextElementViewModel.createPlainTextViewModel(message.plainTextElement, isHtmlEnabled))
        }
        if (elements.isEmpty()) {
            elements = null
        }
        elements?.let {
            incomingMessage = IncomingMessageViewModel(
                date = Date(message.timestamp),
                isSelected = isSelected,
                isFirstInGroup = isFirstInGroup,
                elements = it,
                serverMessageId = message.serverId ?: -1,
                position = position,
                isGroupingEnabled = false,
                isFirstMessageOfDay = isFirstMessageOfDay,
                isLastMessage = false
            )
        }

        // Elements keyed chatCanvas, and unkeyed quick response buttons, go into a separate canvas
        // item. An empty result becomes null.
        val bubbleChatElement = message.elements
            .filterNot { isBubbleElement(it) }
            .mapNotNull { it.toElementViewModel(isHtmlEnabled, isFinalMessage) }
            .takeUnless { it.isEmpty() }

        bubbleChatElement?.let {
            designAddon = ChatCanvasViewModel(
                isFirstMessageOfDay = isFirstMessageOfDay,
                position = position,
                serverMessageId = message.serverId ?: -1,
                viewModels = it
            )
        }

        // The bubble always comes before the canvas, and both share the same position.
        return listOfNotNull(incomingMessage, designAddon)
    }

    /**
     * The chat bubble is just for incoming messages
     */
    private fun isBubbleElement(it: M3ElementModel) =
        when (it.key) {
            // The key wins over the type, so quick response buttons keyed messageBubble stay in
            // the bubble.
            MESSAGE_BUBBLE -> true
            CHAT_CANVAS -> false
            else -> when (it) {
                is QuickResponseButtonsElementModel -> false
                else -> true
            }
        }
}
