/*
 * Combines the chat summary, its participants and network connectivity into one of three
 * CallFeature states for the call control.
 */
package com.solvarel.chat.details.chat.mvi

import com.gojuno.koptional.Optional
import com.solvarel.repositories.entities.ChatSummary
import com.solvarel.repositories.entities.UserSummary
import com.solvarel.repositories.entities.canCallToParticipant
import io.reactivex.functions.Function3

object CallFeatureCombiner : Function3<Optional<ChatSummary>, List<UserSummary>, Boolean, CallFeature> {

    override fun apply(conversationItem: Optional<ChatSummary>, participants: List<UserSummary>,
                       isConnectedToNetwork: Boolean): CallFeature {
        // An empty Optional reaches canCallToParticipant as null, so that extension decides the
        // result when no summary is present.
        val conversationItemEnabled = conversationItem.toNullable().canCallToParticipant(participants)

        // Connectivity matters only once calling is possible: callable but offline gives
        // AVAILABLE_AND_DISABLED, and not callable gives UNAVAILABLE whether online or not.
        return when {
            conversationItemEnabled && isConnectedToNetwork -> CallFeature.AVAILABLE_AND_ENABLED
            conversationItemEnabled -> CallFeature.AVAILABLE_AND_DISABLED
            else -> CallFeature.UNAVAILABLE
        }
    }
}
