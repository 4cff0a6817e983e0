package com.solvarel.home.chat.bl

import com.solvarel.email.prompt.EmailVerificationState
import com.solvarel.repositories.entities.UserSummary

/**
 * What the chats tab's interactor reports to the presenter, which folds each one into the
 * [ChatSummaryState].
 */
sealed class ChatSummaryResult {

    /** Nothing changed: the view only asked for the state it last had. */
    object LastStateResult : ChatSummaryResult()

    /** Contacts are still syncing or the backend is not ready yet. */
    object LoadingStartedResult : ChatSummaryResult()

    object LoadedResult : ChatSummaryResult()

    /** The chat list's sources, with the main user and the state of the email banner. */
    class DataResult(
            val conversations: List<XmppChatData>,
            val chats: List<ChatData>,
            val channels: List<ChannelData>,
            val mainUser: UserSummary,
            val emailVerificationState: EmailVerificationState
    ) : ChatSummaryResult()

    /**
     * What the empty state depends on: whether the user has friends on the service, whether the
     * contacts are not synced yet (so the permission is asked for) and whether there are chats.
     */
    class UserStateResult(
            val hasFriends: Boolean,
            val contactsNotSynced: Boolean,
            val hasChats: Boolean
    ) : ChatSummaryResult()

    class ChatMutedResult(val chatId: Long) : ChatSummaryResult()

    class ChatUnmutedResult(val chatId: Long) : ChatSummaryResult()

    class ChatMuteChangeFailedResult(val chatId: Long) : ChatSummaryResult()
}
