/*
 * Typing model that carries no sender details; TypingLayout hides the name view for it.
 */
package com.solvarel.chat.details.adapter.typing

import com.solvarel.chat.details.adapter.MessageBackgroundViewModel

class UnknownContactTypingViewModel(
    override val itemPosition: Int,
    override val messageBackground: MessageBackgroundViewModel
) : TypingViewModel(itemPosition, messageBackground)
