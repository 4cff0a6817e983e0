/*
 * Passes only Back and Forward actions, with Forward accepted whatever its content.
 */
package com.solvarel.chat.details.chat.mvi

import io.reactivex.functions.Predicate

object ChatActionPredicate2 : Predicate<ChatAction> {

    override fun test(action: ChatAction): Boolean = (action == ChatAction.Back || action is ChatAction.Forward)
}
