/*
 * Decides whether the user may interact with a chat from its summary and participants, choosing
 * READ_ONLY whenever the summary is absent or a check fails.
 */
package com.solvarel.chat.details.chat.mvi

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import com.solvarel.repositories.entities.ChatSummary
import com.solvarel.repositories.entities.UserSummary
import io.reactivex.functions.BiFunction

object ChatInteractionStateCombiner : BiFunction<List<UserSummary>, Optional<ChatSummary>,
        ChatInteractionState> {

    override fun apply(participants: List<UserSummary>, conversation: Optional<ChatSummary>): ChatInteractionState {

        // A one-to-one chat is read-only unless its first participant is both active and registered
        return when (conversation) {
            // With no summary there is nothing to check, so the result is READ_ONLY.
            None -> ChatInteractionState.READ_ONLY
            is Some -> conversation.value.let {
                // The chat's own read-only flag overrides all participant checks.
                if (it.isReadOnly) {
                    ChatInteractionState.READ_ONLY
                } else if (it.isOneToOne && participants.isEmpty()) {
                    ChatInteractionState.READ_ONLY
                } else if (it.isOneToOne && (!participants[0].isActive || !participants[0].isRegistered)) {
                    ChatInteractionState.READ_ONLY
                } else {
                    // Chats that are not one-to-one reach here whenever they are not flagged
                    // read-only; e.g. a one-to-one chat whose first participant is active and
                    // registered also gives CAN_INTERACT.
                    ChatInteractionState.CAN_INTERACT
                }
            }
        }
    }
}
