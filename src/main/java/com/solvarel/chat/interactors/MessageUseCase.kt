package com.solvarel.chat.interactors

/** Use case of single chat messages; the app component only declares its provider. */
class MessageUseCase
