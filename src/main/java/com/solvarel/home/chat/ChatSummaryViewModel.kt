package com.solvarel.home.chat

/**
 * A chat row of the chats tab, as the adapter and the row layout take it: a legacy chat
 * ([ChatSummaryViewModelImpl]) or an XMPP one ([ChatViewModel]).
 */
typealias ChatSummaryViewModel = ChatSummary
