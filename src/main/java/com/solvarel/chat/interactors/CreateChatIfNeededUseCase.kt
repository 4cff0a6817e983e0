/*
 * Routes conversation creation by chat kind: partner official accounts go to the Cwp use case, and
 * every other ChatInfo goes to the generic one, whose Completable is returned unchanged.
 */
package com.solvarel.chat.interactors

import com.solvarel.chat.chatinfo.ChatInfo
import io.reactivex.Completable
import javax.inject.Inject

class CreateChatIfNeededUseCase @Inject constructor(
    private val createChatIfNeededUseCase: CreateConversationIfNeededUseCase,
    private val createCwpChatIfNeededUseCase: CreateCwpConversationIfNeededUseCase
) {
    fun execute(chatInfo: ChatInfo): Completable {
        return if (chatInfo is ChatInfo.OfficialAccount.Partner) {
            createCwpChatIfNeededUseCase.execute(chatInfo)
        } else {
            createChatIfNeededUseCase.execute(chatInfo)
        }
    }
}
