/*
 * Resolves the media content id behind a draft message. It completes empty when the draft is
 * missing, is of a type other than 1 or 2, or has no media id.
 */
package com.solvarel.chat.details.chat.usecases

import com.solvarel.repositories.MediaContentRepository
import com.solvarel.repositories.MessagesRepository
import io.reactivex.Maybe

class GetMediaContentIdUseCase(private val messagesRepository: MessagesRepository,
                               private val mediaContentRepository: MediaContentRepository) {

    /**
     * The returned id is taken from the repository's record, not from the draft's mediaId
     * directly.
     */
    fun execute(messageId: Long): Maybe<Long> =
            messagesRepository.getDraftMessage(messageId)
                    .filter { (it.type == 2) || (it.type == 1) }
                    .filter { it.mediaId != null }
                    .map { it.mediaId }
                    .flatMap { mediaContentRepository.getMediaContentById(it) }
                    .map { it.id }
}
