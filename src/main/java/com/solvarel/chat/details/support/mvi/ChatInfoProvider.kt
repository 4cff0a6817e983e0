package com.solvarel.chat.details.support.mvi

import com.solvarel.chat.chatinfo.ChatInfo
import com.solvarel.utils.avatars.AvatarParams
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Resolves what a chat is from its peer JID, and the title and avatar to show for it.
 */
interface ChatInfoProvider {

    fun getChatInfo(peerJid: String): Single<ChatInfo>

    fun title(chatInfo: ChatInfo): Observable<String>

    fun avatar(chatInfo: ChatInfo): Observable<AvatarParams>
}
