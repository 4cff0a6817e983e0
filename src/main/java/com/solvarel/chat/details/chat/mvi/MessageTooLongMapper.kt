/*
 * Maps any error to the single MessageTooLong result, whatever the error's type or message.
 */
package com.solvarel.chat.details.chat.mvi

import io.reactivex.functions.Function

object MessageTooLongMapper : Function<Throwable, ChatResult.MessageTooLong> {

    override fun apply(error: Throwable): ChatResult.MessageTooLong = ChatResult.MessageTooLong
}
