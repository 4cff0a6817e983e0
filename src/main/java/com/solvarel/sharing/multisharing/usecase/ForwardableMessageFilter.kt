package com.solvarel.sharing.multisharing.usecase

import com.solrevik.button.db.model.MessageItem
import io.reactivex.functions.Predicate

object ForwardableMessageFilter : Predicate<MessageItem> {
    override fun test(t: MessageItem): Boolean {
        // Both checks must hold; && skips hasSupportedType() when type is null.
        return t.type != null && t.hasSupportedType()
    }
}
