package com.solvarel.home.chat.bl

/**
 * The chat list's personal and group chats, as the converter of the chats tab takes them.
 */
typealias ChatData = Chat
