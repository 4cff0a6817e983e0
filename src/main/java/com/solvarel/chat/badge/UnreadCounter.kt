package com.solvarel.chat.badge

/** Counter of unread chat messages for the app badge; the app component only declares its provider. */
interface UnreadCounter
