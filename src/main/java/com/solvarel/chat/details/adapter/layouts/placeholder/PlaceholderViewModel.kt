/*
 * Builds the title text for a group event row (member added, member left, member kicked, group
 * created) from a message and its contacts, choosing a localized string by view type. The
 * constructor is private, so instances come only from create. It fills missing names with the
 * "unknown" string and throws on any other view type.
 */
package com.solvarel.chat.details.adapter.layouts.placeholder

import android.content.Context
import com.solrevik.button.db.model.CombinedContact
import com.solrevik.button.db.model.MessageItem
import com.solrevik.button.utils.TextFormatUtils
import com.solvarel.veon.russia.R

class PlaceholderViewModel private constructor(
        val itemPosition: Int,
        val title: String) {

    companion object {

        fun create(context: Context,
                   messageItem: MessageItem,
                   itemPosition: Int,
                   viewType: Int,
                   messageOwner: CombinedContact?,
                   addedOrRemovedContact: CombinedContact?,
                   currentUserId: Long)
                : PlaceholderViewModel {

            with (context) {
                val unknown = getString(R.string.common_unknown)
                // A message with no senderId counts as sent by the current user.
                val from = if (messageItem.senderId == null) currentUserId else messageItem.senderId
                val leaveFrom = TextFormatUtils.getContactName(messageOwner, unknown)
                // When the sender is the current user, the second name becomes the "you" string
                // instead of addedOrRemovedContact's name. For example, viewType 10 sent by the
                // current user gives kicked_from_group with the owner's name and you_gen.
                val leaveItem = if (from != null && from == currentUserId) getString(R.string.you_gen)
                                else TextFormatUtils.getContactName(addedOrRemovedContact, unknown)
                // view types from 100 up are the current user's own actions
                val title = when (viewType) {
                    7 -> getString(R.string.added_to_group1, leaveFrom, leaveItem)
                    107 -> getString(R.string.you_added_to_group1, leaveItem)
                    8 -> getString(R.string.leaved_group, leaveFrom)
                    108 -> getString(R.string.you_leaved_group)
                    10 -> getString(R.string.kicked_from_group, leaveFrom, leaveItem)
                    110 -> getString(R.string.you_kicked_from_group, leaveItem)
                    // The created-group strings use the message's extra text, or an empty string
                    // when extra is null.
                    6 -> getString(R.string.created_group1, leaveFrom, messageItem.extra ?: "")
                    106 -> getString(R.string.you_created_group1, messageItem.extra ?: "")
                    else -> throw IllegalStateException("Unable to create PlaceholderViewModel. Wrong type $viewType")
                }

                return PlaceholderViewModel(itemPosition, title)
            }
        }
    }
}
