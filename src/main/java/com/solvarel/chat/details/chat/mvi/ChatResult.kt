package com.solvarel.chat.details.chat.mvi

import com.solrevik.button.db.model.MessageItem
import com.solrevik.button.stories.conversation.widgets.StickersKeyboard
import com.solvarel.repositories.entities.ChatSummary
import com.solvarel.repositories.entities.UserSummary

/** What ChatInteractor reports; ChatPresenter reduces each one into a ChatState. */
sealed class ChatResult {

    /**
     * The chat was opened: its draft [text], the number of messages that were unread when it
     * opened ([marker]) and the sticker packs the user gets.
     */
    data class InitialData(val isEnableToCopyMessage: Boolean,
                           val text: CharSequence,
                           val marker: Int,
                           val stickerTypes: Set<StickersKeyboard.StickerType>) : ChatResult()

    /** A message was sent: the list goes to its end. */
    object ScrollDown : ChatResult()

    /** Keeps the state as it is. */
    object NoChanges : ChatResult()

    /** The chat's messages, oldest first. */
    data class ItemsLoaded(val items: List<MessageItem>) : ChatResult()

    /** Whether calls can be made from the chat now. */
    open class CallAvailability(val callFeature: CallFeature) : ChatResult() {
        override fun toString() = "${javaClass.simpleName}(callFeature=$callFeature)"
    }

    /** The call feature as CallFeatureStatusMapper reports it. */
    class CallFeatureStatusChanged(callFeature: CallFeature) : CallAvailability(callFeature)

    /** The chat and its participants, for the toolbar. */
    open class ToolbarInfo(val conversation: ChatSummary, val participants: List<UserSummary>) : ChatResult() {
        override fun toString() = "${javaClass.simpleName}(conversation=$conversation, participants=$participants)"
    }

    /** The chat and its participants as ChatInfoCombiner reports them. */
    class ChatInfoChanged(chatSummary: ChatSummary, participants: List<UserSummary>) : ToolbarInfo(chatSummary, participants)

    data class AccountStatus(val isEmpty: Boolean,
                             val isFrozen: Boolean,
                             val isActivated: Boolean,
                             val balanceIsNegative: Boolean,
                             val quamiTribeCode: String?) : ChatResult()

    object SavingMediaInProgress : ChatResult()

    object SavingMediaFailed : ChatResult()

    object SavingMediaSucceeded : ChatResult()

    /** [text] could not be sent (or was cut to the longest text that can be); it goes back to the text box. */
    data class SendingMessageError(val text: CharSequence) : ChatResult()

    object CopyMessageEnabled : ChatResult()

    /** The chat is read-only: nothing can be sent or called from it. */
    object ChatDisabled : ChatResult()

    data class Subcontract(val isSubcontract: Boolean) : ChatResult()

    data class ControlsAvailability(val disableSendMessage: Boolean,
                                    val disableCallButton: Boolean,
                                    val displayMusicPayment: Boolean,
                                    val displayTuneInfo: Boolean) : ChatResult()

    /** The first message that was unread when the chat opened, or null. */
    data class UnreadMessage(val message: MessageItem?) : ChatResult()

    data class GroupMessageRequest(val request: Boolean) : ChatResult()

    /**
     * Which input controls apply: the first two while there is nothing to send, the last two
     * while there is (ActionsStateMapper).
     */
    data class ActionsStateChanged(val isAudioButtonVisible: Boolean,
                                   val isAttachButtonVisible: Boolean,
                                   val isSendButtonVisible: Boolean,
                                   val isSendEnabled: Boolean) : ChatResult()

    data class ChatInteractionStateChanged(val chatInteractionState: ChatInteractionState) : ChatResult()

    data class DraftMessageChanged(val text: CharSequence) : ChatResult()

    /** The draft is longer than a message may be. */
    object MessageTooLong : ChatResult()
}
