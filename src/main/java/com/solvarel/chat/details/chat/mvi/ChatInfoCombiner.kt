/*
 * Pairs a chat summary with its participant list into a ChatInfoChanged result.
 */
package com.solvarel.chat.details.chat.mvi

import com.gojuno.koptional.Optional
import com.solvarel.repositories.entities.ChatSummary
import com.solvarel.repositories.entities.UserSummary
import io.reactivex.functions.BiFunction

object ChatInfoCombiner : BiFunction<Optional<ChatSummary>, List<UserSummary>, ChatResult.ChatInfoChanged> {

    override fun apply(chatSummary: Optional<ChatSummary>,
                       participants: List<UserSummary>): ChatResult.ChatInfoChanged {
        // The !! throws a NullPointerException on an empty Optional, which in RxJava ends the
        // stream with an error, so only present summaries may arrive here.
        return ChatResult.ChatInfoChanged(chatSummary = chatSummary.toNullable()!!, participants = participants)
    }
}
