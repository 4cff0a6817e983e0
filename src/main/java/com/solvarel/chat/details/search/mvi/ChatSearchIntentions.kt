package com.solvarel.chat.details.search.mvi

/** What the chat search view asks for; ChatSearchPresenter maps each one to a ChatSearchActions. */
sealed class ChatSearchIntentions {

    /** First intention after binding: load the chat and run the query the screen was opened with. */
    object Initial : ChatSearchIntentions()

    object ViewDetached : ChatSearchIntentions()

    object BackPressed : ChatSearchIntentions()

    data class SearchTextChanged(val text: CharSequence) : ChatSearchIntentions()

    object NavigateForward : ChatSearchIntentions()

    object NavigateBackward : ChatSearchIntentions()

    data class OpenFile(val messageId: Long) : ChatSearchIntentions()

    data class OpenMedia(val messageId: Long) : ChatSearchIntentions()

    data class OpenAttachment(val messageId: Long) : ChatSearchIntentions()

    data class OpenOffer(val offerId: String) : ChatSearchIntentions()

    object OpenContent : ChatSearchIntentions()

    data class ToggleMessageSelection(val messageId: Long) : ChatSearchIntentions()

    object SaveSelected : ChatSearchIntentions()

    object CopySelected : ChatSearchIntentions()

    object DeleteSelected : ChatSearchIntentions()

    /** [viewId] is the id of the view the forward screen reports back to. */
    data class ForwardSelected(val viewId: Int) : ChatSearchIntentions()

    object ActionModeFinished : ChatSearchIntentions()
}
