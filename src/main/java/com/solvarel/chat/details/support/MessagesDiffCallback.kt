/*
 * Decides, for DiffUtil, which rows of two support chat snapshots are one item and whether a
 * matched row must be rebound. Identity is checked by runtime class first, then by message id for
 * rows built from a message. Content checks compare the container fields every row has, and
 * compare the element list and delivery status only where both rows carry them.
 */
package com.solvarel.chat.details.support

import android.support.v7.util.DiffUtil
import com.solvarel.chat.details.support.models.CwsContainerViewModel
import com.solvarel.chat.details.support.models.CwsElementContainerViewModel
import com.solvarel.chat.details.support.models.CwsOutgoingMessageViewModel

/**
 * Diffs the support chat's rows: rows of the same message (or the same closing or welcome row) are
 * the same item; they are unchanged while selection, grouping, date, position, elements and
 * delivery status stay the same.
 */
class MessagesDiffCallback(
        private val oldItems: List<CwsContainerViewModel>,
        private val newItems: List<CwsContainerViewModel>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        // Equal classes also mean that both rows are element containers or neither is, so the
        // checks below never mix the two kinds.
        if (old.javaClass != new.javaClass) return false
        return if (old is CwsElementContainerViewModel && new is CwsElementContainerViewModel) {
            old.messageId == new.messageId
        } else {
            // A row without a message id, such as the welcome row, matches any row of its class,
            // so two welcome rows always count as one item.
            true
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        // Position is compared too, so a row that only moved, e.g. from 3 to 4 after an insert
        // above it, is still rebound.
        val sameContainer = old.isSelected == new.isSelected &&
                old.isOnTopOfGroup == new.isOnTopOfGroup &&
                old.isFirstMessageOfDay == new.isFirstMessageOfDay &&
                old.date == new.date &&
                old.hideDate == new.hideDate &&
                old.position == new.position
        val sameElements = if (old is CwsElementContainerViewModel && new is CwsElementContainerViewModel) {
            // List equality goes element by element through equals, so data class elements such as
            // QuickResponseElementViewModel compare by value.
            old.elements == new.elements
        } else {
            true
        }
        val sameStatus = if (old is CwsOutgoingMessageViewModel && new is CwsOutgoingMessageViewModel) {
            old.deliveryStatus == new.deliveryStatus
        } else {
            true
        }
        return sameContainer && sameElements && sameStatus
    }
}
