/*
 * Passes Draft actions of any content and the Clear action; everything else is rejected.
 */
package com.solvarel.chat.details.chat.mvi

import io.reactivex.functions.Predicate

object ChatActionPredicate4 : Predicate<ChatAction> {

    override fun test(action: ChatAction): Boolean = (action is ChatAction.Draft || action == ChatAction.Clear)
}
