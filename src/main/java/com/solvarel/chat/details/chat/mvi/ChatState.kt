package com.solvarel.chat.details.chat.mvi

import com.solrevik.button.db.model.MessageItem
import com.solrevik.button.stories.conversation.widgets.StickersKeyboard
import com.solvarel.chat.details.chat.viewmodels.ToolbarViewModel
import com.solvarel.common.mvi.MviValue

/**
 * What the chat screen renders. The MviValue fields are one-off events, read once per state:
 * [marker] is the number of messages that were unread when the chat opened, [textBoxText] a text
 * to put into the text box. [visibilityDates] are the day headers of [listOfItems] and
 * [visibilityGroups] the positions they start at.
 */
data class ChatState(
        val marker: MviValue<Int> = MviValue.empty(),
        val scrollDown: MviValue<Boolean> = MviValue.empty(),
        val stickerTypes: Set<StickersKeyboard.StickerType> = emptySet(),
        val textBoxText: MviValue<CharSequence> = MviValue.empty(),
        val isEnableToCopyMessage: Boolean = false,
        val lastMessageAdded: MviValue<Boolean> = MviValue.empty(),
        val listOfItems: List<MessageItem> = emptyList(),
        val visibilityGroups: List<Int> = emptyList(),
        val visibilityDates: List<String> = emptyList(),
        val isAudioCallAvailable: Boolean = false,
        val isVideoCallAvailable: Boolean = false,
        val screenTitleModel: ToolbarViewModel? = null,
        val isEmpty: Boolean = false,
        val isFrozen: Boolean = false,
        val isActivated: Boolean = true,
        val balanceIsNegative: Boolean = false,
        val quamiTribeCode: String? = null,
        val savingMediaState: MviValue<SavingMediaState> = MviValue.empty(),
        val disableSendMessage: Boolean = false,
        val disableCallButton: Boolean = false,
        val displayMusicPayment: Boolean = false,
        val displayTuneInfo: Boolean = false,
        val unreadMessage: MessageItem? = null,
        val isSubcontract: MviValue<Boolean> = MviValue.empty(),
        val sendingGroupMessageRequest: Boolean = false)
