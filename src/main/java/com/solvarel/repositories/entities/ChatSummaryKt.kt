/*
 * Allows a call only for a call-enabled chat with exactly one callable participant.
 */
package com.solvarel.repositories.entities

internal fun ChatSummary?.canCallToParticipant(participants: List<UserSummary>)
    = this != null && isCallAllowed && participants.size == 1 && participants[0].canCallTo()
