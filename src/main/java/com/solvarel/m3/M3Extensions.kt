/*
 * Helpers over the M3 element models: pick localized text from a language-keyed map, cast a
 * general element to a concrete subtype, and choose an image or media URL with fallback. The HTML
 * and plain text helpers read only the first payload entry and hand its map to the map lookup. The
 * image and media pickers try the requested variant first, then the others in a fixed order, and
 * return null only when every variant is null. The casts do no checking of their own, so callers
 * must know the element's subtype before calling one.
 */
package com.solvarel.m3

import com.solvarel.common.response.ParserProvider
import com.solvarel.m3.model.CallButtonElementModel
import com.solvarel.m3.model.ChatButtonElementModel
import com.solvarel.m3.model.FileListElementModel
import com.solvarel.m3.model.FollowButtonElementModel
import com.solvarel.m3.model.GalleryElementModel
import com.solvarel.m3.model.GoToButtonElementModel
import com.solvarel.m3.model.HtmlTextElementModel
import com.solvarel.m3.model.ImagePayloadModel
import com.solvarel.m3.model.M3ElementModel
import com.solvarel.m3.model.MediaListElementModel
import com.solvarel.m3.model.MediaSourcePayloadModel
import com.solvarel.m3.model.PlainTextElementModel
import com.solvarel.m3.model.QuickResponseButtonsElementModel
import com.solvarel.m3.model.QuickResponseReplyElementModel
import com.solvarel.m3.model.RedeemButtonElementModel
import com.solvarel.m3.model.SaveButtonElementModel
import com.solvarel.m3.model.ShareButtonElementModel
import com.solvarel.m3.model.UnknownElementModel
import java.util.HashMap
import java.util.Locale

/**
 * Looks up the locale's language code, such as "de" for a German locale, then falls back to the
 * "en" entry; returns null when neither key is present. The default locale is read at call time.
 */
fun HashMap<String, String>.getLocalizedText(locale: Locale = Locale.getDefault()): String? {
    var text = this[locale.language]
    if (text == null) text = this["en"]
    return text
}

/**
 * Only the first payload entry is consulted, and first() throws when the payload is empty.
 */
fun HtmlTextElementModel.getLocalizedText(locale: Locale = Locale.getDefault()): String? =
        payload.first().htmlText.getLocalizedText(locale)

fun PlainTextElementModel.getLocalizedText(locale: Locale = Locale.getDefault()): String? =
        payload.first().plainText.getLocalizedText(locale)

/**
 * Each as* helper is a plain cast and throws ClassCastException when the element is another
 * subtype, so test with is first when the subtype is not known.
 */
fun M3ElementModel.asHtmlText(): HtmlTextElementModel =
        this as HtmlTextElementModel

fun M3ElementModel.asPlainText(): PlainTextElementModel =
        this as PlainTextElementModel

fun M3ElementModel.asGallery(): GalleryElementModel =
        this as GalleryElementModel

fun M3ElementModel.asMediaList(): MediaListElementModel =
        this as MediaListElementModel

fun M3ElementModel.asSaveButton(): SaveButtonElementModel =
        this as SaveButtonElementModel

fun M3ElementModel.asFollowButton(): FollowButtonElementModel =
        this as FollowButtonElementModel

fun M3ElementModel.asRedeemButton(): RedeemButtonElementModel =
        this as RedeemButtonElementModel

fun M3ElementModel.asGoToButton(): GoToButtonElementModel =
        this as GoToButtonElementModel

fun M3ElementModel.asChatButton(): ChatButtonElementModel =
        this as ChatButtonElementModel

/**
 * Converts object from [payload] property to JSON string.
 */
fun M3ElementModel.payloadAsJson(parser: ParserProvider): String? =
        when (this) {
            is HtmlTextElementModel -> parser.toJson(payload)
            is PlainTextElementModel -> parser.toJson(payload)
            is GalleryElementModel -> parser.toJson(payload)
            is FileListElementModel -> parser.toJson(payload)
            is MediaListElementModel -> parser.toJson(payload)
            is SaveButtonElementModel -> parser.toJson(payload)
            is CallButtonElementModel -> parser.toJson(payload)
            is ShareButtonElementModel -> parser.toJson(payload)
            is FollowButtonElementModel -> parser.toJson(payload)
            is RedeemButtonElementModel -> parser.toJson(payload)
            is GoToButtonElementModel -> parser.toJson(payload)
            is QuickResponseButtonsElementModel -> parser.toJson(payload)
            is QuickResponseReplyElementModel -> parser.toJson(payload)
            is ChatButtonElementModel -> parser.toJson(payload)
            is UnknownElementModel -> payload
            else -> null
        }

/**
 * Converts object from [caption] property to JSON string.
 */
fun M3ElementModel.captionAsJson(parser: ParserProvider): String? =
        when (this) {
            is GalleryElementModel -> parser.toJson(caption)
            is FileListElementModel -> parser.toJson(caption)
            is MediaListElementModel -> parser.toJson(caption)
            is UnknownElementModel -> parser.toJson(caption)
            else -> null
        }

/**
 * Search orders are THUMB: thumbnail, small, medium, large; SMALL: small, medium, large,
 * thumbnail; MEDIUM: medium, large, small, thumbnail; LARGE: large, medium, small, thumbnail.
 */
fun ImagePayloadModel.getImageForSize(size: ImageSize): String? {
    var image: String? = null
    // Fall back to the other sizes when the requested one is missing.
    when(size) {
        ImageSize.THUMB -> {
            image = thumbnail
            if (image == null) image = small
            if (image == null) image = medium
            if (image == null) image = large
        }
        // Larger sizes are preferred over the thumbnail, so SMALL with only thumbnail and large
        // set returns large.
        ImageSize.SMALL -> {
            image = small
            if (image == null) image = medium
            if (image == null) image = large
            if (image == null) image = thumbnail
        }
        // Tries the next larger size before any smaller one; MEDIUM with only small and thumbnail
        // set returns small.
        ImageSize.MEDIUM -> {
            image = medium
            if (image == null) image = large
            if (image == null) image = small
            if (image == null) image = thumbnail
        }
        ImageSize.LARGE -> {
            image = large
            if (image == null) image = medium
            if (image == null) image = small
            if (image == null) image = thumbnail
        }
    }
    return image
}

/**
 * Search orders are LOW: low, standard, high; STANDARD: standard, high, low; HIGH: high, standard,
 * low. The result is null only when all three are null.
 */
fun MediaSourcePayloadModel.getMediaSourceForQuality(quality: MediaSourceQuality): String? {
    var source: String? = null
    when (quality) {
        MediaSourceQuality.LOW -> {
            source = low
            if (source == null) {
                source = standard
            }
            if (source == null) {
                source = high
            }
        }
        // Higher quality is tried before lower, so STANDARD with only low set returns low once
        // high is also found null.
        MediaSourceQuality.STANDARD -> {
            source = standard
            if (source == null) {
                source = high
            }
            if (source == null) {
                source = low
            }
        }
        // Steps down one level at a time; HIGH with standard and low set returns standard.
        MediaSourceQuality.HIGH -> {
            source = high
            if (source == null) {
                source = standard
            }
            if (source == null) {
                source = low
            }
        }
    }
    return source
}
