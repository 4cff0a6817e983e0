package com.solvarel.chat.details.adapter.typing

import com.solvarel.chat.details.adapter.MessageBackgroundViewModel

/**
 * Typing indicator in a group chat: shows who is typing, in the name colour of that contact.
 */
class GroupChatTypingViewModel(
    override val itemPosition: Int,
    override val messageBackground: MessageBackgroundViewModel,
    val name: String,
    val nameColor: Int
) : TypingViewModel(itemPosition, messageBackground)
