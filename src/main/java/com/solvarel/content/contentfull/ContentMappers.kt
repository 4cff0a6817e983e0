/*
 * Builds an OfferResponse from a ContentM3Model by parsing its duration as a Joda interval,
 * formatting the interval's start as the creation time, and reading each offer field from the
 * content elements. Every lookup takes the first element whose key matches a ContentElementKey,
 * converts it with the matching m3 helper and localizes the text. A missing header logo, or a logo
 * without a code, makes the whole mapping throw. Every other missing element falls back to an
 * empty string or null.
 */
package com.solvarel.content.contentfull

import com.solvarel.common.text.isNotNullOrEmpty
import com.solvarel.content.contentfull.responses.ChannelId
import com.solvarel.content.contentfull.responses.ContentType
import com.solvarel.content.contentfull.responses.Meta
import com.solvarel.content.contentfull.responses.OfferFields
import com.solvarel.content.contentfull.responses.OfferResponse
import com.solvarel.content.contentfull.responses.Sys
import com.solvarel.content.model.business.ContentElementKey
import com.solvarel.content.model.network.ContentM3Model
import com.solvarel.m3.asHtmlText
import com.solvarel.m3.asImage
import com.solvarel.m3.asMediaList
import com.solvarel.m3.asPlainText
import com.solvarel.m3.asRedeemButton
import com.solvarel.m3.localized
import com.solvarel.m3.model.M3ElementModel
import com.solvarel.m3.model.RedeemButtonElementModel
import com.jaldatro.common.logging.Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.joda.time.Interval

/**
 * The 'Z' is quoted text, not a zone offset, so this formatter is set to UTC to match it; one
 * instance is shared by every mapping call.
 */
private val formatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).apply {
    timeZone = TimeZone.getTimeZone("UTC")
}

fun ContentM3Model.toOfferResponse(isDailyDose: Boolean): OfferResponse {
    // Interval.parse takes an ISO-8601 interval string and throws on a malformed duration before
    // any field is read.
    val interval = Interval.parse(duration)
    val createdAt = formatter.format(Date(interval.startMillis))
    val meta = Meta("ignored", content.templateId)
    val type = ContentType(meta)
    val sys = Sys(id, "ignored", createdAt, null, type)
    // Only the "offer" template gets an expiry, formatted from the interval end; every other
    // template leaves bestBefore null.
    val bestBefore = if (content.templateId == "offer") {
        formatter.format(Date(interval.endMillis))
    } else {
        null
    }
    val fields = getOfferFields(this, createdAt, bestBefore, isDailyDose)

    return OfferResponse(sys, fields)
}

private fun getOfferFields(response: ContentM3Model, createdAt: String, bestBefore: String?, isDailyDose: Boolean): OfferFields {
    val elements = response.content.elements

    // Each step is null-safe, so a missing bottom element, an empty payload or a null redeem all
    // give a null redeem. The redeem fields below then become null.
    val redeem = getRedeem(elements)?.payload?.firstOrNull()?.redeem
    val (small, medium, large) = getImages(elements)
    val channelId = getChannelId(elements)

    // The flag after isDailyDose comes from isNotNullOrEmpty on the redeem's dynamicPromo, so a
    // missing redeem passes null into that check.
    return OfferFields(
        bestBefore,
        getTitle(elements),
        getDescription(elements),
        getText(elements),
        getVideoUrl(elements),
        isDailyDose,
        redeem?.dynamicPromo.isNotNullOrEmpty(),
        channelId,
        createdAt,
        small,
        3,
        medium,
        large,
        getSubtitle(elements),
        terms = getTermsAndConditions(elements),
        redeemCode = redeem?.redeemCode,
        redeemTitle = redeem?.redeemTitle?.localized(),
        redeemUrl = redeem?.redeemUrl,
        null,
        null,
        null,
        null,
        dynamicPromoUri = redeem?.dynamicPromo
    )
}

/**
 * Unlike the other getters, this one has no fallback: no HEADER_LOGO element, or a logo with a
 * null code, throws IllegalStateException out of toOfferResponse.
 */
private fun getChannelId(elements: List<M3ElementModel>): ChannelId {
    val logo = elements.firstOrNull { it.key == ContentElementKey.HEADER_LOGO.key }
        ?: throw IllegalStateException("Element with \"${ContentElementKey.HEADER_LOGO}\" doesn't exists")
    val id = logo.code
        ?: throw IllegalStateException("Element with \"${ContentElementKey.HEADER_LOGO}\" code doesn't contain officialAccountId")

    return ChannelId(Meta("ignored", id))
}

/**
 * Title is non-null: an absent element or an empty conversion gives "".
 */
private fun getTitle(elements: List<M3ElementModel>): String {
    val title = elements.firstOrNull { it.key == ContentElementKey.TITLE.key }
    return title?.asPlainText()?.localized() ?: ""
}

/**
 * Subtitle stays nullable, unlike the title.
 */
private fun getSubtitle(elements: List<M3ElementModel>): String? {
    val subtitle = elements.firstOrNull { it.key == ContentElementKey.SUBTITLE.key }
    return subtitle?.asPlainText()?.localized()
}

private fun getDescription(elements: List<M3ElementModel>): String {
    val description = elements.firstOrNull { it.key == ContentElementKey.DESCRIPTION.key } ?: return ""

    // The element's type string picks the converter. A type other than "plainText" or "htmlText"
    // is logged and yields "", the same as a missing description.
    return when (description.type) {
        "plainText" -> description.asPlainText()?.localized() ?: ""
        "htmlText" -> description.asHtmlText()?.localized() ?: ""
        else -> {
            Logger.e("Unsupported description model type: ${description.type}")
            ""
        }
    }
}

private fun getText(elements: List<M3ElementModel>): String? {
    val textModel = elements.firstOrNull { it.key == ContentElementKey.TEXT.key }
    return textModel?.asHtmlText()?.localized()
}

private fun getImages(elements: List<M3ElementModel>): Triple<String?, String?, String?> {
    // Only the first image in the background payload is used, and small falls back to thumbnail
    // when small is null.
    val model = elements.firstOrNull { it.key == ContentElementKey.BACKGROUND.key }?.asImage()?.payload?.firstOrNull()
    val small = model?.small ?: model?.thumbnail
    val medium = model?.medium
    val large = model?.large

    return Triple(small, medium, large)
}

private fun getRedeem(elements: List<M3ElementModel>): RedeemButtonElementModel? {
    val model = elements.firstOrNull { it.key == ContentElementKey.BOTTOM.key }
    return model?.asRedeemButton()
}

private fun getVideoUrl(elements: List<M3ElementModel>): String? {
    val model = elements.firstOrNull { it.key == ContentElementKey.VIDEO.key }?.asMediaList()?.payload?.firstOrNull()
    val source = model?.source
    // Prefers standard, then high, then low; for example, a source with a null standard and a set
    // high returns high.
    return source?.standard ?: source?.high ?: source?.low
}

private fun getTermsAndConditions(elements: List<M3ElementModel>): String? {
    val model = elements.firstOrNull { it.key == ContentElementKey.TERMS_CONDITIONS.key }
    return model?.asHtmlText()?.localized()
}
