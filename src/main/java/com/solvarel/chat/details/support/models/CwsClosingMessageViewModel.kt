/*
 * A container entry without elements or a message id; every argument has a default, so a bare call
 * gives an unflagged entry at position -1, dated now, with its date hidden.
 */
package com.solvarel.chat.details.support.models

import java.util.Date

class CwsClosingMessageViewModel(
        isSelected: Boolean = false,
        isMyMessage: Boolean = false,
        isOnTopOfGroup: Boolean = false,
        isFirstMessageOfDay: Boolean = false,
        messageDate: Date = Date(),
        hideDate: Boolean = true,
        position: Int = -1) : CwsContainerViewModel(isSelected, isMyMessage, isOnTopOfGroup, isFirstMessageOfDay, messageDate, hideDate, position)
