/*
 * Filter predicate that passes the first group of chat actions and rejects every other ChatAction.
 */
package com.solvarel.chat.details.chat.mvi

import io.reactivex.functions.Predicate

object ChatActionPredicate1 : Predicate<ChatAction> {

    override fun test(action: ChatAction): Boolean {
        // Payload-free actions are matched by equality and the data-carrying ones by type with is,
        // so any payload passes.
        return (action == ChatAction.Init || action is ChatAction.Send || action is ChatAction.Edit
                || action is ChatAction.Delete || action == ChatAction.Refresh || action is ChatAction.Typing
                || action is ChatAction.Attach || action == ChatAction.Dismiss)
    }
}
