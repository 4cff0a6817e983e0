package com.solvarel.m3

import com.solvarel.common.response.ParserProvider
import com.solvarel.m3.model.ChatButtonElementModel
import com.solvarel.m3.model.FollowButtonElementModel
import com.solvarel.m3.model.GalleryElementModel
import com.solvarel.m3.model.HtmlTextElementModel
import com.solvarel.m3.model.ImagePayloadModel
import com.solvarel.m3.model.M3ElementModel
import com.solvarel.m3.model.MediaSourcePayloadModel
import com.solvarel.m3.model.PlainTextElementModel
import com.solvarel.m3.model.QuickResponseReplyElementModel
import com.solvarel.m3.model.RedeemButtonElementModel
import java.util.HashMap
import java.util.Locale

/**
 * Text of a localized map for the locale's language, falling back to "en"; null when neither is
 * there.
 */
fun HashMap<String, String>.localizedText(locale: Locale = Locale.getDefault()): String? =
        getLocalizedText(locale)

fun HashMap<String, String>.localized(locale: Locale = Locale.getDefault()): String? =
        getLocalizedText(locale)

fun HashMap<String, String>.toText(locale: Locale = Locale.getDefault()): String? =
        getLocalizedText(locale)

fun HashMap<String, String>.textOf(locale: Locale = Locale.getDefault()): String? =
        getLocalizedText(locale)

/** Like [localizedText], but "" when there is no text for the locale nor in English. */
fun HashMap<String, String>.textOrEmpty(locale: Locale = Locale.getDefault()): String =
        getLocalizedText(locale).orEmpty()

/**
 * The localized text of the first payload entry of a text element (HTML, plain or quick
 * response reply); null for any other element, an empty payload or no text for the locale.
 */
fun M3ElementModel.text(locale: Locale = Locale.getDefault()): String? =
        when (this) {
            is HtmlTextElementModel -> payload.firstOrNull()?.htmlText?.getLocalizedText(locale)
            is PlainTextElementModel -> payload.firstOrNull()?.plainText?.getLocalizedText(locale)
            is QuickResponseReplyElementModel -> payload.firstOrNull()?.text?.getLocalizedText(locale)
            else -> null
        }

fun M3ElementModel.getText(locale: Locale = Locale.getDefault()): String? = text(locale)

fun M3ElementModel.toText(locale: Locale = Locale.getDefault()): String? = text(locale)

fun M3ElementModel.localized(locale: Locale = Locale.getDefault()): String? = text(locale)

fun M3ElementModel.textOf(locale: Locale = Locale.getDefault()): String? = text(locale)

/** The element itself, for elements that carry text (HTML or plain); throws for any other. */
fun M3ElementModel.asText(): M3ElementModel {
    check(this is HtmlTextElementModel || this is PlainTextElementModel) {
        "Element $elementId of type $type carries no text"
    }
    return this
}

fun M3ElementModel.toHtml(): HtmlTextElementModel = asHtmlText()

fun M3ElementModel.toHtmlTextElement(): HtmlTextElementModel = asHtmlText()

fun M3ElementModel.toPlainText(): PlainTextElementModel = asPlainText()

fun M3ElementModel.toPlainTextElement(): PlainTextElementModel = asPlainText()

fun M3ElementModel.plainText(): PlainTextElementModel = asPlainText()

fun M3ElementModel.toGallery(): GalleryElementModel = asGallery()

fun M3ElementModel.toGalleryElement(): GalleryElementModel = asGallery()

fun M3ElementModel.getGallery(): GalleryElementModel = asGallery()

fun M3ElementModel.gallery(): GalleryElementModel = asGallery()

fun M3ElementModel.asImage(): GalleryElementModel = asGallery()

fun M3ElementModel.toRedeemButtonModel(): RedeemButtonElementModel = asRedeemButton()

/** The follow button, or null when the element is of another type. */
fun M3ElementModel.toFollowButtonModel(): FollowButtonElementModel? = this as? FollowButtonElementModel

fun asGalleryElement(element: M3ElementModel): GalleryElementModel = element.asGallery()

fun asPlainTextElement(element: M3ElementModel): PlainTextElementModel = element.asPlainText()

fun asChatButtonElement(element: M3ElementModel): ChatButtonElementModel = element.asChatButton()

fun asFollowButtonElement(element: M3ElementModel): FollowButtonElementModel = element.asFollowButton()

/** The image URL nearest to the asked size (see [getImageForSize]). */
fun ImagePayloadModel.imageUrl(size: ImageSize): String? = getImageForSize(size)

@JvmName("imageUrlOf")
fun imageUrl(image: ImagePayloadModel, size: ImageSize): String? = image.getImageForSize(size)

fun ImagePayloadModel.toImageUrl(size: ImageSize): String? = getImageForSize(size)

fun ImagePayloadModel.toUrl(size: ImageSize): String? = getImageForSize(size)

/** The stream URL nearest to the asked quality (see [getMediaSourceForQuality]). */
fun MediaSourcePayloadModel.mediaSourceUrl(quality: MediaSourceQuality): String? =
        getMediaSourceForQuality(quality)

/** The JSON of the first payload's HTML text map, or null for any element but HTML text. */
fun M3ElementModel.htmlTextOf(parser: ParserProvider): String? =
        (this as? HtmlTextElementModel)?.payload?.firstOrNull()?.htmlText?.let { parser.serialize(it) }

/** The JSON of the first payload's plain text map, or null for any element but plain text. */
fun M3ElementModel.plainTextOf(parser: ParserProvider): String? =
        (this as? PlainTextElementModel)?.payload?.firstOrNull()?.plainText?.let { parser.serialize(it) }
