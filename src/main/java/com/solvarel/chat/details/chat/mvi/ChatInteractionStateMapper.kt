/*
 * Wraps each ChatInteractionState value unchanged in a ChatInteractionStateChanged result so it
 * can be emitted as a ChatResult.
 */
package com.solvarel.chat.details.chat.mvi

import io.reactivex.functions.Function

object ChatInteractionStateMapper : Function<ChatInteractionState,
        ChatResult.ChatInteractionStateChanged> {

    override fun apply(state: ChatInteractionState): ChatResult.ChatInteractionStateChanged
            = ChatResult.ChatInteractionStateChanged(state)
}
