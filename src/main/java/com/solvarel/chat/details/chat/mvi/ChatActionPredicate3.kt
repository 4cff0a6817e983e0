/*
 * Filter predicate that passes the call, mute, pin and leave actions and returns false for any
 * other ChatAction.
 */
package com.solvarel.chat.details.chat.mvi

import io.reactivex.functions.Predicate

object ChatActionPredicate3 : Predicate<ChatAction> {

    override fun test(action: ChatAction): Boolean {
        // Every case here is an equality check, and Mute, Unmute and CallMute are each listed
        // separately, so all three pass.
        return (action == ChatAction.CallStart || action == ChatAction.CallEnd || action == ChatAction.CallMute
                || action == ChatAction.Mute || action == ChatAction.Unmute || action == ChatAction.Pin
                || action == ChatAction.Unpin || action == ChatAction.Leave)
    }
}
