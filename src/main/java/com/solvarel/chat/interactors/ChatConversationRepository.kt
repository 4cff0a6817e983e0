package com.solvarel.chat.interactors

/** The conversations of the chat interactors; the app component only declares its provider. */
class ChatConversationRepository
