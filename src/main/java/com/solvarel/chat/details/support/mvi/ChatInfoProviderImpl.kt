/*
 * Builds a ChatInfo from two stored lookups and serves titles and avatars as streams. Each stream
 * starts from values known without loading, then follows the official account repository. Official
 * account errors end a stream quietly after what it has already emitted. Title and avatar streams
 * drop repeated values, and all work is subscribed on the given scheduler.
 */
package com.solvarel.chat.details.support.mvi

import com.solvarel.chat.chatinfo.ChatInfo
import com.solvarel.contacts.LoadContactNameUseCase
import com.solvarel.content.model.business.ContentElementKey
import com.solvarel.content.model.business.OfficialAccountModel
import com.solvarel.content.repositories.OfficialAccountsRepository
import com.solvarel.db.chat.entities.ConversationType
import com.solvarel.m3.ImageSize
import com.solvarel.m3.asGalleryElement
import com.solvarel.m3.imageUrl
import com.solvarel.m3.textOf
import com.solvarel.repositories.CwsConversationRepository
import com.solvarel.repositories.entities.ConversationModel
import com.solvarel.utils.avatars.AvatarParams
import com.solvarel.utils.avatars.AvatarUrl
import com.solvarel.utils.avatars.JidAvatarParams
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * The app's ChatInfoProvider. A stored conversation with an official account link is a merchant
 * (or, for a CWP conversation, a partner) chat titled with the conversation's subject; any other
 * peer is an unknown chat. Titles and avatars of official accounts follow the account's content
 * once it is loaded; an unknown chat is titled with the contact's name, else the JID's user part.
 * Every title and avatar stream starts with a value at once.
 */
class ChatInfoProviderImpl(
    private val conversationRepository: CwsConversationRepository,
    private val officialAccountsRepository: OfficialAccountsRepository,
    private val loadContactNameUseCase: LoadContactNameUseCase,
    private val scheduler: Scheduler
) : ChatInfoProvider {

    /**
     * Three outcomes: no stored conversation gives Unknown without a welcome message; a
     * conversation without an official account id gives Unknown with the conversation's welcome;
     * both together give an official account chat.
     */
    override fun getChatInfo(peerJid: String): Single<ChatInfo> {
        return conversationRepository.getConversation(peerJid)
            .flatMap { conversation ->
                conversationRepository.getOfficialAccountId(peerJid)
                    .map<ChatInfo> { officialAccountId -> officialAccountChat(peerJid, conversation, officialAccountId) }
                    .defaultIfEmpty(ChatInfo.Unknown(peerJid, conversation.welcomeMessage))
            }
            .toSingle(ChatInfo.Unknown(peerJid))
            .subscribeOn(scheduler)
    }

    override fun title(chatInfo: ChatInfo): Observable<String> {
        // For an unknown chat, loading the contact name yields a single title; if it fails, the
        // JID's user part is used, e.g. 12345@host gives 12345.
        return when (chatInfo) {
            is ChatInfo.OfficialAccount -> {
                // A missing subject gives an empty starting title.
                val initial = chatInfo.title.orEmpty()
                // Each account update gives its own title, else the starting one; a title that
                // stays the same is then dropped by distinctUntilChanged.
                officialAccountsRepository.observeOfficialAccountBy(chatInfo.officialAccountId)
                    .map { account -> accountTitle(account) ?: initial }
                    .onErrorResumeNext(Observable.empty())
                    .startWith(initial)
            }
            is ChatInfo.Unknown -> loadContactNameUseCase.execute(chatInfo.bareJid)
                .onErrorReturnItem(chatInfo.bareJid.substringBefore('@'))
                .toObservable()
        }.distinctUntilChanged().subscribeOn(scheduler)
    }

    override fun avatar(chatInfo: ChatInfo): Observable<AvatarParams> {
        return when (chatInfo) {
            is ChatInfo.OfficialAccount -> {
                // The fallback avatar uses the first letter of the title, or of the JID when there
                // is no title.
                val initial: AvatarParams = JidAvatarParams(chatInfo.bareJid, firstLetter(chatInfo.title ?: chatInfo.bareJid), 0)
                officialAccountsRepository.observeOfficialAccountBy(chatInfo.officialAccountId)
                    .map { account -> accountIconUrl(account)?.let<String, AvatarParams> { AvatarUrl(it) } ?: initial }
                    .onErrorResumeNext(Observable.empty())
                    .startWith(initial)
            }
            is ChatInfo.Unknown -> Observable.just<AvatarParams>(
                JidAvatarParams(chatInfo.bareJid, firstLetter(chatInfo.bareJid), 0))
        }.distinctUntilChanged().subscribeOn(scheduler)
    }

    /**
     * CWP conversations become partner chats; every other type becomes a merchant chat.
     */
    private fun officialAccountChat(peerJid: String, conversation: ConversationModel, officialAccountId: String): ChatInfo =
        if (conversation.type == ConversationType.CONVERSATION_TYPE_CWP) {
            ChatInfo.OfficialAccount.Partner(peerJid, conversation.subject, officialAccountId, conversation.welcomeMessage)
        } else {
            ChatInfo.OfficialAccount.Merchant(peerJid, conversation.subject, officialAccountId, conversation.welcomeMessage)
        }

    /**
     * TITLE is used only when OA_TITLE is absent, so an OA_TITLE that is present but blank gives
     * null without looking at TITLE.
     */
    private fun accountTitle(account: OfficialAccountModel): String? =
        (account.elements[ContentElementKey.OA_TITLE] ?: account.elements[ContentElementKey.TITLE])
            ?.textOf()
            ?.takeIf { it.isNotBlank() }

    /**
     * Icons follow the same precedence. The first gallery item's thumbnail URL is used, and an
     * empty gallery gives null, so the fallback avatar stays.
     */
    private fun accountIconUrl(account: OfficialAccountModel): String? =
        (account.elements[ContentElementKey.OA_ICON] ?: account.elements[ContentElementKey.ICON])
            ?.let { asGalleryElement(it).payload.firstOrNull() }
            ?.let { imageUrl(it, ImageSize.THUMB) }

    /**
     * Trims, takes the first character and upper-cases it: " support" gives "S", and a blank name
     * gives an empty string.
     */
    private fun firstLetter(name: String): String = name.trim().take(1).uppercase()
}
