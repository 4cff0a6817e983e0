package com.solvarel.home.chat.bl

import com.solvarel.home.chat.OfferViewModel

/**
 * What the user does on the chats tab, as the screen sends it to the presenter. Conversations are
 * the legacy chats, known by their local id; chats are the XMPP ones, known by their chat id.
 */
sealed class ChatSummaryAction {

    /** The screen started: load the chats. */
    object Initialize : ChatSummaryAction()

    /** The presenter asks for the last state again, e.g. after a re-attach. */
    object GetLastState : ChatSummaryAction()

    object StartChatClicked : ChatSummaryAction()

    object InviteFriendsClicked : ChatSummaryAction()

    object EmptyActionClicked : ChatSummaryAction()

    object RetryClicked : ChatSummaryAction()

    object ContactsPermissionGranted : ChatSummaryAction()

    class ChatClicked(val conversationId: Long) : ChatSummaryAction()

    /** An XMPP chat row, known by the peer's JID, was clicked. */
    class XmppChatClicked(val chatId: String) : ChatSummaryAction()

    class DeleteConversation(val conversationId: Long) : ChatSummaryAction()

    /** Mutes the conversation for [muteTime], one of MuteTimeOptions' values. */
    class MuteChat(val chatId: Long, val muteTime: Int) : ChatSummaryAction()

    class UnmuteChat(val chatId: Long) : ChatSummaryAction()

    class DismissChat(val chatId: String) : ChatSummaryAction()

    class DismissConversation(val conversationId: Long) : ChatSummaryAction()

    /** An offer of a daily stories row was opened, through the button labelled [buttonText]. */
    class OfferSelected(val offer: OfferViewModel, val buttonText: String) : ChatSummaryAction()

    /** An action ([action]) on a request row, e.g. accepting a friend request. */
    class ItemAction(val requestId: Long, val action: String) : ChatSummaryAction()
}
