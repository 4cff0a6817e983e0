package com.solvarel.home.chat.bl

import com.solvarel.home.chat.ChatIndexViewModel
import com.solvarel.home.chat.EmailVerificationHeader

/**
 * What the chats tab renders: the spinner, a one-off [message] for a snackbar, the chat rows, the
 * email banner above them ([extraItems]) and, for an empty list, which empty state to show.
 */
data class ChatSummaryState(
        val isLoading: Boolean = false,
        val message: String? = null,
        val items: List<ChatIndexViewModel> = emptyList(),
        val extraItems: EmailVerificationHeader? = null,
        val emptyStateInfo: EmptyStateInfo? = null
)
