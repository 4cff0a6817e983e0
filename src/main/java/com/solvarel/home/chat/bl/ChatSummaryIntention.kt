package com.solvarel.home.chat.bl

/**
 * What the chats tab sends to its presenter: the screen pushes its [ChatSummaryAction]s as they
 * are, so the presenter's intentions and actions are the same values.
 */
typealias ChatSummaryIntention = ChatSummaryAction
