/*
 * execute reads the stored data and recipients, builds one Completable for the kind of SharingData
 * and appends leave. Text folds subject, content and comment into one message. Forwarded messages
 * and offers send the comment afterwards as a separate text. Media goes out item by item to each
 * recipient. Contact and unknown shares fail, and every error reaches the caller through the
 * returned Completable.
 */
package com.solvarel.sharing.multisharing.usecase

import android.net.Uri
import com.jaldatro.common.logging.Logger
import com.solvarel.analytics.core.AnalyticsService
import com.solvarel.chat.details.chat.usecases.SendFileMessageUseCase
import com.solvarel.chat.details.chat.usecases.SendImageMessageUseCase
import com.solvarel.chat.details.chat.usecases.SendVideoMessageUseCase
import com.solvarel.mgm.invite.deeplink.impl.CheckButtonActivityRunningImpl
import com.solvarel.sharing.common.SelectConversationRepository
import com.solvarel.sharing.common.SharingCommon
import com.solvarel.sharing.media.MediaType
import com.solvarel.sharing.multisharing.ConversationType
import com.solvarel.sharing.multisharing.MultiSharingRouter
import com.solvarel.sharing.multisharing.SharingAttachments
import com.solvarel.sharing.multisharing.SharingData
import com.solvarel.sharing.multisharing.data.SharingDataRepository
import com.solvarel.sharing.multisharing.data.SharingStorage
import io.reactivex.Completable

/**
 * Sends what the screen holds (SharingDataRepository) to every selected conversation, then leaves
 * the screen: into the chat when there was one recipient, else back to where the share came from.
 */
class SharingInteractor(private val router: MultiSharingRouter,
                        private val sharingDataRepository: SharingDataRepository,
                        private val shareOfferUseCase: ShareOfferUseCase,
                        private val forwardMessagesUseCase: ForwardMessagesUseCase,
                        private val selectConversationRepository: SelectConversationRepository,
                        private val sendImageMessageUseCase: SendImageMessageUseCase,
                        private val sendVideoMessageUseCase: SendVideoMessageUseCase,
                        private val shareOfferAnalyticsUseCase: ShareOfferAnalyticsUseCase,
                        private val sendFileMessageUseCase: SendFileMessageUseCase,
                        private val sharingStorage: SharingStorage,
                        private val shareTextUseCase: ShareTextUseCase,
                        private val sharingCommon: SharingCommon,
                        private val checkButtonActivityRunning: CheckButtonActivityRunningImpl,
                        private val analyticsService: AnalyticsService) {

    /** The selected conversation ids, at most SharingCommon.maxRecipients of them. */
    fun selectedConversationIds(): List<Long> =
            selectConversationRepository.observe().blockingFirst()
                    .filter { it.isSelected && it.type == ConversationType.CONVERSATION }
                    .map { it.id }
                    .take(sharingCommon.maxRecipients)

    /**
     * Data and recipients are captured when execute is called, not when the Completable is
     * subscribed, so later selection changes do not affect this send.
     */
    fun execute(): Completable {
        val data = sharingDataRepository.getData()
                ?: return Completable.error(IllegalStateException("Nothing to share"))
        // Only selected rows of type CONVERSATION count. If only rows of other types are selected,
        // execute fails here.
        val ids = selectedConversationIds()
        if (ids.isEmpty()) {
            return Completable.error(IllegalStateException("No recipient selected"))
        }
        // Each branch below treats a null comment as no comment.
        val comment = sharingCommon.commentOrNull(sharingDataRepository.comment)
        val send = when (data) {
            is SharingData.TextShare -> {
                // Missing parts are skipped: subject "Hi", content null and comment "see" give
                // "Hi\nsee".
                val text = listOfNotNull(data.subject, data.content, comment).joinToString("\n")
                shareTextUseCase.execute(ids, text)
            }
            is SharingData.MessagesShare -> forwardMessagesUseCase.execute(ids, data.messageIds)
                    .andThen(sendComment(ids, comment))
            is SharingData.OfferShare -> {
                // A missing offer id or subtype is sent as an empty string instead of failing.
                val offerId = data.offerId ?: ""
                shareOfferUseCase.execute(offerId, data.offerSubtype ?: "", ids)
                        .andThen(shareOfferAnalyticsUseCase.execute(offerId))
                        .andThen(sendComment(ids, comment))
            }
            is SharingData.MediaShare -> sendMedia(ids, data.attachments, comment ?: "")
            is SharingData.ContactShare, is SharingData.UnknownShare ->
                Completable.error(IllegalArgumentException("Unsupported sharing data: $data"))
        }
        // leave runs only after every send has completed; if a send fails, the screen stays open.
        return send.andThen(leave(ids))
    }

    /**
     * With a comment, it is sent as its own text message after the forwarded messages or the
     * offer.
     */
    private fun sendComment(ids: List<Long>, comment: String?): Completable =
            if (comment == null) Completable.complete() else shareTextUseCase.execute(ids, comment)

    /**
     * The editor's items (processed files at their output uris) win over the attachments the
     * intent carried; the caption goes with the first item only.
     */
    private fun sendMedia(ids: List<Long>, attachments: SharingAttachments, caption: String): Completable {
        val edited = sharingDataRepository.media
        // isMediaFinal chooses output or input uris for all edited items at once.
        val items: List<Pair<String, Boolean>> = if (edited.isNotEmpty()) {
            edited.map { (if (sharingDataRepository.isMediaFinal) it.outputUri else it.inputUri) to (it.type == MediaType.IMAGE) }
        } else {
            flatten(attachments)
        }
        // Sends go recipient by recipient, each in item order. For ids [A, B] and items [x, y],
        // the order is A-x, A-y, B-x, B-y, and each recipient's first item carries the caption.
        val sends = ids.flatMap { id ->
            items.mapIndexed { index, (uri, isImage) ->
                Completable.defer {
                    // defer postpones the copy until this send's turn, so files are copied one at
                    // a time and again for each recipient. A SecurityException here fails this
                    // send.
                    val local = sharingStorage.copyToLocal(Uri.parse(uri))
                    // When no copy could be made, the uri is sent as received.
                    val fileUri = if (local != null) Uri.fromFile(java.io.File(local)) else Uri.parse(uri)
                    val text = if (index == 0) caption else ""
                    if (isImage) sendImageMessageUseCase.execute(id, fileUri, text)
                    else sendVideoMessageUseCase.execute(id, fileUri, text)
                }
            }
        }
        // concat stops at the first error, so the sends queued after a failed one never start.
        return Completable.concat(sends)
    }

    /**
     * Nested lists are flattened depth-first in order; the flag is true for ImageAttachment only.
     */
    private fun flatten(attachments: SharingAttachments): List<Pair<String, Boolean>> = when (attachments) {
        is SharingAttachments.ImageAttachment -> listOf(attachments.uri to true)
        is SharingAttachments.VideoAttachment -> listOf(attachments.uri to false)
        is SharingAttachments.AttachmentList -> attachments.items.flatMap { flatten(it) }
    }

    /**
     * A share started from the button app returns there; otherwise one recipient opens that chat.
     */
    private fun leave(ids: List<Long>): Completable =
            checkButtonActivityRunning.execute()
                    .doOnSuccess { buttonRunning ->
                        if (!buttonRunning && ids.size == 1) {
                            // ids is already capped at maxRecipients, so a single recipient here
                            // means exactly one conversation was sent to.
                            router.openConversation(ids.first())
                        } else {
                            // Closes when the button app is running or when there are several
                            // recipients.
                            router.close()
                        }
                    }
                    .doOnError { Logger.exception(it) }
                    .ignoreElement()
}
