package com.solvarel.chat.details.chat.mvi

import com.solrevik.button.db.model.MessageItem

/**
 * What the user does on the chat screen. ChatPresenter maps each one to the ChatAction of the
 * same name.
 */
sealed class ChatIntention {

    /** First intention after binding: prepare the chat and start following its messages. */
    object LoadChat : ChatIntention()

    /** Asks only for the state the view last had (e.g. after rotation). */
    object RestoreState : ChatIntention()

    object ScrollToBottom : ChatIntention()

    data class SendText(val text: CharSequence) : ChatIntention()

    /** [sticker] is the id of the sticker to send. */
    data class SendSticker(val sticker: String) : ChatIntention()

    /** The text box changed; [text] is kept as the chat's draft. */
    data class UpdateDraft(val text: CharSequence) : ChatIntention()

    /** Sends a message whose sending failed again. */
    data class ResendMessage(val message: MessageItem) : ChatIntention()

    object StartAudioCall : ChatIntention()

    object StartVideoCall : ChatIntention()

    /** Opens the chat's info: the participant's of a direct chat, the group's otherwise. */
    object OpenProfile : ChatIntention()

    object OpenAttachments : ChatIntention()

    object OpenStickers : ChatIntention()

    data class CopyMessage(val message: MessageItem) : ChatIntention()

    data class DeleteMessage(val message: MessageItem) : ChatIntention()

    /** Saves the media of message [media] on the device. */
    data class SaveMedia(val media: MessageItem) : ChatIntention()

    /** Opens the media (or the offer) of message [media]. */
    data class OpenMedia(val media: MessageItem) : ChatIntention()

    object LoadMore : ChatIntention()

    /**
     * Sends [attachment] with [caption]: a picked image or video (its android.net.Uri), a picked
     * GIF (its GifData; the caption goes as the message text) or a recorded voice message (the
     * Long id of its stored media content).
     */
    data class SendAttachment(val attachment: Any, val caption: String) : ChatIntention()

    object MarkAsRead : ChatIntention()

    object HideKeyboard : ChatIntention()

    /** Leaves the chat for the home screen. */
    object OpenHomescreen : ChatIntention()

    object LeaveChat : ChatIntention()

    object BlockContact : ChatIntention()

    object UnblockContact : ChatIntention()

    object ClearHistory : ChatIntention()

    object MuteChat : ChatIntention()

    object UnmuteChat : ChatIntention()

    object PayForMusic : ChatIntention()

    object CancelMusicPayment : ChatIntention()

    data class ForwardMessage(val message: MessageItem) : ChatIntention()

    object CheckAccount : ChatIntention()

    data class OpenLink(val url: String) : ChatIntention()

    data class ShareLocation(val latitude: Double, val longitude: Double) : ChatIntention()

    data class ReportMessage(val message: MessageItem, val reason: String) : ChatIntention()

    /** Message [message] was selected (long press); what can be done with it is worked out. */
    data class SelectMessage(val message: MessageItem) : ChatIntention()
}
