package com.solvarel.chat.details.support.models

import java.util.Date

/**
 * What every support chat row shows around its content: its place in the list, its background
 * and its date.
 */
abstract class CwsContainerViewModel(
        val isSelected: Boolean,
        val isMyMessage: Boolean,
        val isOnTopOfGroup: Boolean,
        val isFirstMessageOfDay: Boolean,
        val date: Date,
        val hideDate: Boolean,
        val position: Int
) {
    val itemPosition: Int
        get() = position

    val isDateVisible: Boolean
        get() = !hideDate

    val background: CwsMessageBackgroundViewModel = CwsMessageBackgroundViewModel.create(isSelected, isMyMessage, isOnTopOfGroup)
}
