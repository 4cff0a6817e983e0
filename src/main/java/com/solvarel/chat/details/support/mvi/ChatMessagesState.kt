package com.solvarel.chat.details.support.mvi

import com.solvarel.chat.details.support.models.CwsContainerViewModel
import com.solvarel.common.mvi.MviValue

/**
 * What the support chat's message list shows.
 */
data class ChatMessagesState(
        val isLoading: MviValue<Boolean> = MviValue.empty(),
        val error: MviValue<Throwable>? = null,
        val isHintVisible: Boolean = false,
        val count: Int = 0,
        val isFirstPage: Boolean = true,
        val isLastPage: Boolean = true,
        val isRefreshing: Boolean = false,
        val messages: List<CwsContainerViewModel> = emptyList()
)
