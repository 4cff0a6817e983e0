package com.solvarel.chat.interactors

/** Controller of group chats; the app component only declares its provider. */
class GroupController
