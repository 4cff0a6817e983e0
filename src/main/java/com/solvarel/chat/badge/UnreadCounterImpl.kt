package com.solvarel.chat.badge

/** The app's UnreadCounter; the app component only declares its provider. */
class UnreadCounterImpl : UnreadCounter
