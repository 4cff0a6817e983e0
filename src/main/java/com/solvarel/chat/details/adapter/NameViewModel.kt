package com.solvarel.chat.details.adapter

import android.content.Context
import com.solrevik.button.db.model.CombinedContact
import com.solrevik.button.utils.ButtonTextUtils
import com.solrevik.button.utils.ColorPalette
import com.solvarel.veon.russia.R

/**
 * The sender's name above an incoming message: shown only in group chats, on the first message of
 * a group, for messages of others.
 */
sealed class NameViewModel {

    object Hidden : NameViewModel()

    data class Shown(val name: String, val color: Int) : NameViewModel()

    companion object {

        fun create(
                context: Context,
                message: CommonMessage,
                messageOwner: CombinedContact?,
                isOnTopOfGroup: Boolean,
                isGroupChat: Boolean
        ): NameViewModel {
            // Without an owner with a userId there is no name colour, so the name is hidden.
            return if (isGroupChat && isOnTopOfGroup && !message.isMyMessage && messageOwner?.userId != null) {
                Shown(
                        ButtonTextUtils.getContactName(messageOwner, context.getString(R.string.common_unknown)),
                        ColorPalette.getColorForItem(messageOwner.user)
                )
            } else {
                Hidden
            }
        }
    }
}
