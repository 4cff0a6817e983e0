/*
 * Turns one stored message into the view models the chat list shows, as an RxJava Function7.
 * Outgoing messages give at most one outgoing bubble. Incoming messages are split by
 * isBubbleElement into a bubble part and a canvas part; each is built only when it has content,
 * and the bubble comes first. Both paths map elements with the HTML flag read from prefs, fall
 * back to the plain text when no element maps, and use -1 as the id when the message has none.
 */
package com.solvarel.chat.details.support.messages

import com.solvarel.chat.details.adapter.DeliveryStatus
import com.solvarel.chat.details.support.models.CwsChatCanvasViewModel
import com.solvarel.chat.details.support.models.CwsElementContainerViewModel
import com.solvarel.chat.details.support.models.CwsMessageElementViewModel
import com.solvarel.chat.details.support.models.CwsIncomingMessageViewModel
import com.solvarel.chat.details.support.models.CwsContainerViewModel
import com.solvarel.chat.details.support.models.CwsOutgoingMessageViewModel
import com.solvarel.chat.details.support.models.PlainTextElementViewModel
import com.solvarel.chat.details.support.models.mapper.toElementViewModel
import com.solvarel.chat.details.support.mvi.CwsSearchNavigator
import com.solvarel.common.prefs.Prefs
import com.solvarel.m3.model.M3ElementModel
import com.solvarel.m3.model.QuickResponseButtonsElementModel
import com.solvarel.repositories.entities.Message
import io.reactivex.functions.Function7
import java.util.Date

/**
 * Transforms a [Message] into displayable view models
 */
class MessageTransformer(private val prefs: Prefs) : Function7<Message, CwsSearchNavigator, Int, Boolean, Boolean, Boolean, Boolean, List<CwsContainerViewModel>> {

    /**
     * Element keys that send an element to the bubble or the canvas, whatever its type.
     */
    private companion object {
        const val MESSAGE_BUBBLE = "messageBubble"
        const val CHAT_CANVAS = "chatCanvas"
    }

    /**
     * Creates conversations view models from a message model depending on message's author
     */
    override fun apply(
        message: Message,
        searchNavigator: CwsSearchNavigator,
        position: Int,
        isSelected: Boolean,
        isOnTopOfGroup: Boolean,
        isFinalMessage: Boolean,
        isFirstMessageOfDay: Boolean
    ): List<CwsContainerViewModel> {
        // The flag is read from prefs on every call, so a changed preference applies to the next
        // transform.
        val isHtmlEnabled = prefs.getBoolean("DEV_CHAT_HTML", false)
        return if (message.outgoing) {
            // listOfNotNull turns a null result, from a message with no mappable elements and no
            // text, into an empty list.
            listOfNotNull(createOutgoingViewModel(message, isSelected, isOnTopOfGroup, isFirstMessageOfDay, position, isHtmlEnabled))
        } else {
            createIncomingViewModels(message, isHtmlEnabled, isFinalMessage, isSelected, isOnTopOfGroup, isFirstMessageOfDay, position)
        }
    }

    /**
     * Creates an outgoing message
     */
    private fun createOutgoingViewModel(
        message: Message,
        isSelected: Boolean,
        isFirstInGroup: Boolean,
        isFirstMessageOfDay: Boolean,
        position: Int,
        isHtmlEnabled: Boolean
    ): CwsOutgoingMessageViewModel? {
        // Elements for which toElementViewModel returns null are dropped.
        var elements: List<CwsMessageElementViewModel>? = message.elements
            .mapNotNull { it.toElementViewModel(isHtmlEnabled) }
        // The text is only a fallback, so a message with any mappable element shows those elements
        // and not its text.
        if (elements.isNullOrEmpty() && message.text != null) {
            elements = listOf(PlainTextElementViewModel.create(message.text, isHtmlEnabled))
        }
        // An empty list becomes null, so the let below skips building a bubble with no content.
        if (elements.isNullOrEmpty()) {
            elements = null
        }

        return elements?.let {
            CwsOutgoingMessageViewModel(
                messageDate = Date(message.timestamp),
                isSelected = isSelected,
                isMyMessage = true,
                isOnTopOfGroup = isFirstInGroup,
                elements = it,
                messageId = message.id ?: -1,
                position = position,
                hideDate = false,
                isFirstMessageOfDay = isFirstMessageOfDay,
                // A message read from the store has been handed over for sending.
                deliveryStatus = DeliveryStatus.SEND_COMPLETE
            )
        }
    }

    /**
     * Creates an incoming message, separated in case it has rich styles
     */
    private fun createIncomingViewModels(
        message: Message,
        isHtmlEnabled: Boolean,
        isFinalMessage: Boolean,
        isSelected: Boolean,
        isFirstInGroup: Boolean,
        isFirstMessageOfDay: Boolean,
        position: Int
    ): List<CwsElementContainerViewModel> {
        // Each part stays null unless it has content, and listOfNotNull at the end drops whichever
        // is missing.
        var incomingMessage: CwsIncomingMessageViewModel? = null
        var designAddon: CwsChatCanvasViewModel? = null

        var elements: List<CwsMessageElementViewModel>? = message.elements
            .filter { isBubbleElement(it) }
            .mapNotNull { it.toElementViewModel(isHtmlEnabled, isFinalMessage) }
        // For example, an incoming message with text and only a chatCanvas element has no bubble
        // elements, so its text becomes the bubble and the canvas element is still shown.
        if (elements.isNullOrEmpty() && message.text != null) {
            elements = listOf(PlainTextElementViewModel.create(message.text, isHtmlEnabled))
        }
        if (elements.isNullOrEmpty()) {
            elements = null
        }
        elements?.let {
            incomingMessage = CwsIncomingMessageViewModel(
                messageDate = Date(message.timestamp),
                isSelected = isSelected,
                isOnTopOfGroup = isFirstInGroup,
                elements = it,
                messageId = message.id ?: -1,
                position = position,
                hideDate = false,
                isFirstMessageOfDay = isFirstMessageOfDay
            )
        }

        // This is the complement of the bubble filter, so each element that maps lands in exactly
        // one part; takeUnless turns an empty result into null.
        val bubbleChatElement = message.elements
            .filterNot { isBubbleElement(it) }
            .mapNotNull { it.toElementViewModel(isHtmlEnabled, isFinalMessage) }
            .takeUnless { it.isEmpty() }

        bubbleChatElement?.let {
            designAddon = CwsChatCanvasViewModel(
                isFirstMessageOfDay = isFirstMessageOfDay,
                position = position,
                messageId = message.id ?: -1,
                elements = it
            )
        }

        return listOfNotNull(incomingMessage, designAddon)
    }

    /**
     * The chat bubble is just for incoming messages
     */
    private fun isBubbleElement(element: M3ElementModel) =
        when (element.key) {
            MESSAGE_BUBBLE -> true
            // Explicit keys decide first. With any other key, only quick response buttons go to
            // the canvas, so a quick response element keyed messageBubble stays in the bubble.
            CHAT_CANVAS -> false
            else -> when (element) {
                is QuickResponseButtonsElementModel -> false
                else -> true
            }
        }
}
