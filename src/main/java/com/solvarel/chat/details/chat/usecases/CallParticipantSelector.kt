/*
 * Acts as the combining function for an Rx zip, turning a conversation and its participant list
 * into an optional participant seq. The first participant that passes canCallTo and has a
 * non-blank seq is the one chosen.
 */
package com.solvarel.chat.details.chat.usecases

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.solrevik.button.db.model.ConversationItem
import com.solvarel.common.text.isNotNullOrBlank
import com.solvarel.repositories.entities.UserSummary
import com.solvarel.repositories.entities.canCallTo
import io.reactivex.functions.BiFunction

object CallParticipantSelector : BiFunction<ConversationItem, List<UserSummary>, Optional<String>> {

    override fun apply(conversationItem: ConversationItem, listOfParticipants: List<UserSummary>): Optional<String> {
        return selectParticipantId(conversationItem, listOfParticipants)
    }

    // Picks the seq of the first participant that can be called, if calls apply to this conversation
    private fun selectParticipantId(conversationItem: ConversationItem, listOfParticipants: List<UserSummary>): Optional<String> {
        // callEnabled is compared with true, so a null flag counts as disabled. Disabled calls or
        // an empty list fall through to None.
        if (conversationItem.callEnabled == true && listOfParticipants.isNotEmpty()) {
            for (participant in listOfParticipants) {
                // List order decides. For example, with callable A (blank seq) then B (seq "7"),
                // "7" is returned.
                if (participant.canCallTo() && participant.seq.isNotNullOrBlank()) {
                    return participant.seq.toOptional()
                }
            }
        }
        return None
    }
}
