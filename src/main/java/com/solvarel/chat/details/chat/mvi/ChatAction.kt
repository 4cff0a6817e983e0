package com.solvarel.chat.details.chat.mvi

import com.solrevik.button.db.model.MessageItem

/**
 * What ChatInteractor is asked to do, one for each ChatIntention of the same name.
 *
 * The ChatActionPredicate filters group the actions by their shorter names: [Send], [Delete],
 * [Forward], [Attach] and [Draft] are the kinds the message actions belong to, and [Init], [Back],
 * [CallStart], [Mute], [Unmute] and [Leave] are the same instances as [LoadChat],
 * [OpenHomescreen], [StartAudioCall], [MuteChat], [UnmuteChat] and [LeaveChat].
 */
sealed class ChatAction {

    /** An action that sends something to the chat. */
    abstract class Send : ChatAction()

    /** An action that sends an attachment. */
    abstract class Attach : Send()

    /** An action that deletes something from the chat. */
    abstract class Delete : ChatAction()

    /** An action that passes messages on to another chat. */
    abstract class Forward : ChatAction()

    /** An action that changes the chat's draft. */
    abstract class Draft : ChatAction()

    object LoadChat : ChatAction()

    object RestoreState : ChatAction()

    object ScrollToBottom : ChatAction()

    data class SendText(val text: CharSequence) : Send()

    data class SendSticker(val sticker: String) : Send()

    data class UpdateDraft(val text: CharSequence) : Draft()

    data class ResendMessage(val message: MessageItem) : ChatAction()

    object StartAudioCall : ChatAction()

    object StartVideoCall : ChatAction()

    object OpenProfile : ChatAction()

    object OpenAttachments : ChatAction()

    object OpenStickers : ChatAction()

    data class CopyMessage(val message: MessageItem) : ChatAction()

    data class DeleteMessage(val message: MessageItem) : Delete()

    data class SaveMedia(val media: MessageItem) : ChatAction()

    data class OpenMedia(val media: MessageItem) : ChatAction()

    object LoadMore : ChatAction()

    /** See ChatIntention.SendAttachment for what [attachment] may be. */
    data class SendAttachment(val attachment: Any, val caption: String) : Attach()

    object MarkAsRead : ChatAction()

    object HideKeyboard : ChatAction()

    object OpenHomescreen : ChatAction()

    object LeaveChat : ChatAction()

    object BlockContact : ChatAction()

    object UnblockContact : ChatAction()

    object ClearHistory : ChatAction()

    object MuteChat : ChatAction()

    object UnmuteChat : ChatAction()

    object PayForMusic : ChatAction()

    object CancelMusicPayment : ChatAction()

    data class ForwardMessage(val message: MessageItem) : Forward()

    object CheckAccount : ChatAction()

    data class OpenLink(val url: String) : ChatAction()

    data class ShareLocation(val latitude: Double, val longitude: Double) : Send()

    data class ReportMessage(val message: MessageItem, val reason: String) : ChatAction()

    data class SelectMessage(val message: MessageItem) : ChatAction()

    /** Reloads the chat's messages. */
    object Refresh : ChatAction()

    /** Closes what is open over the message list (a keyboard, a selection). */
    object Dismiss : ChatAction()

    /** Edits a sent message. */
    object Edit : ChatAction()

    /** The user is typing. */
    object Typing : ChatAction()

    object CallEnd : ChatAction()

    object CallMute : ChatAction()

    object Pin : ChatAction()

    object Unpin : ChatAction()

    /** Clears the draft. */
    object Clear : ChatAction()

    companion object {
        val Init: ChatAction get() = LoadChat

        val Back: ChatAction get() = OpenHomescreen

        val CallStart: ChatAction get() = StartAudioCall

        val Mute: ChatAction get() = MuteChat

        val Unmute: ChatAction get() = UnmuteChat

        val Leave: ChatAction get() = LeaveChat
    }
}
