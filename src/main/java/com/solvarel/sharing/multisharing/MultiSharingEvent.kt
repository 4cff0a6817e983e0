package com.solvarel.sharing.multisharing

import com.solvarel.sharing.multisharing.events.MediaSelection

/**
 * What the sharing screen reports to its presenter: the data it was opened with, the comment
 * typed, the recipients picked and the send button.
 */
sealed class MultiSharingEvent {
    data class DataReceived(val data: SharingData) : MultiSharingEvent()

    data class CommentChanged(val comment: String) : MultiSharingEvent()

    data class ConversationToggled(val id: Long) : MultiSharingEvent()

    data class RecipientsChanged(val ids: LongArray, val types: IntArray, val selected: BooleanArray) : MultiSharingEvent()

    data class MediaSelected(val selection: MediaSelection) : MultiSharingEvent()

    object SendClicked : MultiSharingEvent()

    object BackPressed : MultiSharingEvent()
}
