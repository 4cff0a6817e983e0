package com.solvarel.chat.details.chat.mvi

import io.reactivex.functions.Predicate

/**
 * Init, Refresh and Dismiss are matched by equality as single instances; the others are matched by
 * type, so any payload passes.
 */
object ChatActionPredicate1 : Predicate<ChatAction> {

    override fun test(it: ChatAction): Boolean {
        return (it == ChatAction.Init || it is ChatAction.Send || it is ChatAction.Edit
                || it is ChatAction.Delete || it == ChatAction.Refresh || it is ChatAction.Typing
                || it is ChatAction.Attach || it == ChatAction.Dismiss)
    }
}
