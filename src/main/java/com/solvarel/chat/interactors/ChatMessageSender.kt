package com.solvarel.chat.interactors

/** Sender of chat messages; the app component only declares its provider. */
class ChatMessageSender
