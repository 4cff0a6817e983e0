package com.solvarel.chat.interactors

/** The group chats of the chat interactors; the app component only declares its provider. */
class ChatGroupRepository
