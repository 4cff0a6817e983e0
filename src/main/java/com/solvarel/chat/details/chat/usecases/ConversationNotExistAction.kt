/*
 * An Rx Action that always fails by throwing ConversationNotExistException when run.
 */
package com.solvarel.chat.details.chat.usecases

import io.reactivex.functions.Action

object ConversationNotExistAction : Action {
    @Throws(Exception::class)
    override fun run() {
        throw ConversationNotExistException()
    }
}
