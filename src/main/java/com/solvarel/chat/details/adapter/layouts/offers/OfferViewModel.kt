/*
 * Builds the display model for an offer message in a chat, choosing one of three subclasses by how
 * much offer content is available. create first builds the background and name models from the
 * shared params, because every variant needs them. It then returns an empty model when no content
 * wrapper is given, a not-available model when the wrapper has no content model, and otherwise a
 * full model. The full model's title, description, images and expiry text are read from the
 * content's keyed elements, and each missing or failing element falls back to an empty string,
 * null or a default text instead of aborting the build.
 */
package com.solvarel.chat.details.adapter.layouts.offers

import android.content.Context
import android.net.Uri
import com.solrevik.button.db.model.CombinedContact
import com.solrevik.button.utils.HtmlListTagHandler
import com.solvarel.chat.details.adapter.CommonParams
import com.solvarel.chat.details.adapter.DateViewModel
import com.solvarel.chat.details.adapter.DeliveryStatus
import com.solvarel.chat.details.adapter.MessageBackgroundViewModel
import com.solvarel.chat.details.adapter.NameViewModel
import com.solvarel.content.model.business.ContentElementKey
import com.solvarel.m3.ImageSize
import com.solvarel.m3.model.HtmlTextElementModel
import com.solvarel.m3.model.PlainTextElementModel
import com.solvarel.m3.toGallery
import com.solvarel.m3.toHtml
import com.solvarel.m3.toPlainText
import com.solvarel.m3.toText
import com.solvarel.m3.toUrl
import com.solvarel.veon.russia.R
import timber.log.Timber

/**
 * All properties are open so each subclass can override them.
 */
sealed class OfferViewModel(
    open val itemPosition: Int,
    open val nameViewModel: NameViewModel,
    open val messageBackground: MessageBackgroundViewModel,
    open val dateViewModel: DateViewModel,
    open val title: CharSequence,
    open val description: CharSequence,
    open val iconUri: Uri?,
    open val imageUri: Uri?,
    open val validUntil: String,
    open val deliveryStatus: DeliveryStatus
) {

    companion object {

        fun create(
            context: Context,
            itemPosition: Int,
            messageOwner: CombinedContact?,
            isGroupChat: Boolean,
            contentWrapper: ContentState?,
            params: CommonParams
        ): OfferViewModel {
            // Background and name come only from params and the owner, so they are built before
            // any content check and shared by all three outcomes.
            val messageBackground = MessageBackgroundViewModel.create(
                viewType = params.viewType,
                isSelected = params.isSelected,
                isFromMe = params.message.isMyMessage,
                isOnTopOfGroup = params.isOnTopOfGroup
            )

            val nameViewModel = NameViewModel.create(
                context,
                params.message,
                messageOwner,
                params.isOnTopOfGroup,
                isGroupChat
            )

            // With no wrapper, only position, name and background are passed on; no date, title or
            // delivery status is built.
            if (contentWrapper == null) {
                return EmptyOfferViewModel(
                    itemPosition,
                    nameViewModel,
                    messageBackground
                )
            }

            // a wrapper without a content model means the offer is no longer available
            val content = contentWrapper.contentModel
                ?: return OfferNotAvailableViewModel(
                    itemPosition,
                    nameViewModel,
                    messageBackground,
                    context.getString(R.string.no_story_desc),
                    params.message.deliveryStatus
                )
            val dateViewModel = DateViewModel.create(params.message, params.hideDate)
            // A missing title element or a null text both end as an empty title.
            val title =
                content.elements[ContentElementKey.TITLE]?.toPlainText()?.toText() ?: ""
            // HTML descriptions go through HtmlListTagHandler, and a failure there is logged and
            // leaves the description empty. Plain text is used as is, and any other element type
            // gives an empty description.
            val description = content.elements[ContentElementKey.DESCRIPTION]?.let { element ->
                when (element) {
                    is HtmlTextElementModel -> try {
                        // render the HTML description as styled text
                        HtmlListTagHandler.toSpanned(element
                            .toHtml()
                            .toText()
                            .orEmpty())
                    } catch (e: Exception) {
                        Timber.e(e)
                        ""
                    }

                    is PlainTextElementModel -> element.toPlainText().toText().orEmpty()
                    else -> ""
                }
            } ?: ""

            // Uri.parse throws on a missing url, which is logged and yields no image
            val imageUri = try {
                // Uses the first gallery entry at MEDIUM size; a missing element or an empty
                // gallery leaves the argument null.
                Uri.parse(content.elements[ContentElementKey.BACKGROUND]?.toGallery()?.payload?.firstOrNull()?.toUrl(
                    ImageSize.MEDIUM
                ))
            } catch (e: Exception) {
                Timber.e(e)
                null
            }

            val iconUri = try {
                // The icon is parsed in its own try block, so a failure here leaves the icon null
                // without affecting the background image.
                Uri.parse(content.elements[ContentElementKey.OA_ICON]?.toGallery()?.payload?.firstOrNull()?.toUrl(
                    ImageSize.THUMB
                ))
            } catch (e: Exception) {
                Timber.e(e)
                null
            }

            // Starts with the limited-availability text, which is kept unless an EXPIRY_DATE
            // element exists. A null text or an exception restores that same text, so validUntil
            // is never null when it is unwrapped below.
            var validUntil: String? = context.getString(R.string.offer_screen_limited_availability_time)
            content.elements[ContentElementKey.EXPIRY_DATE]?.let {
                validUntil = try {
                    it.toPlainText().toText()
                        ?: context.getString(R.string.offer_screen_limited_availability_time)
                } catch (e: Exception) {
                    context.getString(R.string.offer_screen_limited_availability_time)
                }
            }

            // Delivery status is taken from the message itself, not from the offer content.
            return DefaultOfferViewModel(
                itemPosition,
                nameViewModel,
                messageBackground,
                dateViewModel,
                title,
                description,
                iconUri,
                imageUri,
                validUntil!!,
                params.message.deliveryStatus
            )
        }
    }
}
