package com.solvarel.chat.interactors

/** Use case of group chats; the app component only declares its provider. */
class GroupUseCase
