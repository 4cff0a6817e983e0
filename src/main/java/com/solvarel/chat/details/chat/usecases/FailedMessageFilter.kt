/*
 * An Rx predicate that passes only messages whose status equals 3 and drops every other status.
 */
package com.solvarel.chat.details.chat.usecases

import com.solrevik.button.db.model.MessageItem
import io.reactivex.functions.Predicate

object FailedMessageFilter : Predicate<MessageItem> {
    override fun test(t: MessageItem): Boolean {
        return t.status == 3
    }
}
