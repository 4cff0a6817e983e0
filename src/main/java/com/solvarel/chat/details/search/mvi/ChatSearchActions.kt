/*
 * Lists the requests handled by ChatSearchInteractor's actionProcessor. Initial goes to the
 * message loading, and every other action is processed one at a time in arrival order.
 */
package com.solvarel.chat.details.search.mvi

/** What ChatSearchInteractor is asked to do, one for each ChatSearchIntentions. */
sealed class ChatSearchActions {

    object Initial : ChatSearchActions()

    object ViewDetached : ChatSearchActions()

    object BackPressed : ChatSearchActions()

    data class SearchTextChanged(val text: CharSequence) : ChatSearchActions()

    object NavigateForward : ChatSearchActions()

    object NavigateBackward : ChatSearchActions()

    /**
     * OpenFile, OpenMedia and OpenAttachment are handled alike: the message's media content id is
     * looked up and opened.
     */
    data class OpenFile(val messageId: Long) : ChatSearchActions()

    data class OpenMedia(val messageId: Long) : ChatSearchActions()

    data class OpenAttachment(val messageId: Long) : ChatSearchActions()

    data class OpenOffer(val offerId: String) : ChatSearchActions()

    object OpenContent : ChatSearchActions()

    /**
     * Selects the message when it isn't selected, otherwise deselects it.
     */
    data class ToggleMessageSelection(val messageId: Long) : ChatSearchActions()

    object SaveSelected : ChatSearchActions()

    object CopySelected : ChatSearchActions()

    object DeleteSelected : ChatSearchActions()

    data class ForwardSelected(val viewId: Int) : ChatSearchActions()

    object ActionModeFinished : ChatSearchActions()
}
