package com.solvarel.chat.details.chat.mvi

import io.reactivex.functions.Predicate

object ChatActionPredicate3 : Predicate<ChatAction> {

    override fun test(it: ChatAction): Boolean {
        // Every check here is an equality test, so each listed action must stay a single instance.
        return (it == ChatAction.CallStart || it == ChatAction.CallEnd || it == ChatAction.CallMute
                || it == ChatAction.Mute || it == ChatAction.Unmute || it == ChatAction.Pin
                || it == ChatAction.Unpin || it == ChatAction.Leave)
    }
}
