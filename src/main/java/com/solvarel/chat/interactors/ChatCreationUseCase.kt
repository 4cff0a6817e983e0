package com.solvarel.chat.interactors

import com.solvarel.chat.chatinfo.ChatInfo
import io.reactivex.Completable

/**
 * Makes sure a chat opened from its [ChatInfo] (a support or official account chat) has its
 * stored conversation, creating it the first time.
 */
class ChatCreationUseCase(
        private val createConversationIfNeededUseCase: CreateConversationIfNeededUseCase,
        private val messageInteractor: MessageInteractor
) {

    fun execute(chatInfo: ChatInfo): Completable =
            createConversationIfNeededUseCase.execute(chatInfo)
}
