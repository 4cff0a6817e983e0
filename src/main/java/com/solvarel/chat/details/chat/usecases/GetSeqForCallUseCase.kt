/*
 * Finds the seq to call for a conversation by pairing the conversation with its participants
 * through CallParticipantSelector.
 */
package com.solvarel.chat.details.chat.usecases

import com.solvarel.repositories.ConversationRepository
import com.solvarel.repositories.UserRepository
import io.reactivex.Maybe

class GetSeqForCallUseCase(private val conversationRepository: ConversationRepository,
                           private val userRepository: UserRepository) {
    fun execute(conversationId: Long): Maybe<String> {
        // The result is empty if either source is empty or if no participant qualifies.
        return Maybe.zip(conversationRepository.getConversation(conversationId),
                userRepository.getParticipants(conversationId), CallParticipantSelector).flatMap(OptionalToMaybe)
    }
}
