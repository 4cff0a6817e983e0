package com.solvarel.chat.details.chat.usecases

/** Sends a chat message; the app component only declares its provider. */
class SendChatMessageUseCase
