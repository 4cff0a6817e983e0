/*
 * Models a typing-indicator row in the message list. create works out the row background from the
 * view type, selection state, whether the message is the main user's own, and whether it sits on
 * top of its group. It then picks the model subtype, which decides whether the row shows a sender
 * name.
 */
package com.solvarel.chat.details.adapter.typing

import android.content.Context
import com.solrevik.button.db.model.CombinedContact
import com.solrevik.button.db.model.MessageItem
import com.solrevik.button.utils.ButtonTextUtils
import com.solrevik.button.utils.ColorPalette
import com.solvarel.chat.details.adapter.MessageBackgroundViewModel
import com.solvarel.chat.details.adapter.isMyMessage
import com.solvarel.veon.russia.R

sealed class TypingViewModel(
    open val itemPosition: Int,
    open val messageBackground: MessageBackgroundViewModel
) {
    companion object {
        fun create(
            context: Context,
            itemPosition: Int,
            contact: CombinedContact?,
            isGroupChat: Boolean,
            messageItem: MessageItem,
            viewType: Int,
            isSelected: Boolean,
            isOnTopOfGroup: Boolean,
            mainUserId: Long
        ): TypingViewModel {
            val messageBackground = MessageBackgroundViewModel.create(
                viewType,
                isSelected,
                messageItem.isMyMessage(mainUserId),
                isOnTopOfGroup
            )

            // Both conditions must hold. A contact with a null userId in a group chat, or any
            // contact in a one-to-one chat, gives UnknownContactTypingViewModel, so no name is
            // shown. The null check also lets contact be used as non-null below.
            return if (contact?.userId != null && isGroupChat) {
                GroupChatTypingViewModel(
                    itemPosition,
                    messageBackground,
                    ButtonTextUtils.getContactName(contact, context.getString(R.string.common_unknown)),
                    ColorPalette.getColorForItem(contact.user)
                )
            } else {
                UnknownContactTypingViewModel(
                    itemPosition,
                    messageBackground
                )
            }
        }
    }
}
