/*
 * Turns content models into the feed's view models. The entry point picks a builder by templateId,
 * and each builder reads elements by key. Gallery elements become image URLs at a fixed size, and
 * plain-text elements become strings. Elements forced with !! must be present, or conversion
 * throws; the others fall back to null or an empty string. Suggested-account previews send their
 * children back through the same entry point.
 */
package com.solvarel.content.common.feedAdapter

import com.solvarel.content.model.business.ContentCollectionModel
import com.solvarel.content.model.business.ContentElementKey
import com.solvarel.content.model.business.ContentElementKey.BACKGROUND
import com.solvarel.content.model.business.ContentElementKey.FOLLOW_BUTTON
import com.solvarel.content.model.business.ContentElementKey.OA_ICON
import com.solvarel.content.model.business.ContentElementKey.OA_TITLE
import com.solvarel.content.model.business.ContentElementKey.OFFER_PRICE
import com.solvarel.content.model.business.ContentElementKey.RETAIL_PRICE
import com.solvarel.content.model.business.ContentElementKey.SHARE
import com.solvarel.content.model.business.ContentElementKey.SUBTITLE
import com.solvarel.content.model.business.M4PreviewModel
import com.solvarel.content.model.business.OfficialAccountFollowStatus
import com.solvarel.content.model.business.OfficialAccountModel
import com.solvarel.content.model.business.getAttrs
import com.solvarel.m3.ImageSize
import com.solvarel.m3.asChatButtonElement
import com.solvarel.m3.asFollowButtonElement
import com.solvarel.m3.asGalleryElement
import com.solvarel.m3.asPlainTextElement
import com.solvarel.m3.imageUrl
import com.solvarel.m3.model.ChatButtonElementModel
import com.solvarel.m3.textOf

/**
 * An unknown templateId throws IllegalArgumentException. Suggested-account children come through
 * here too, so one child with an unknown template fails the whole parent conversion.
 */
internal fun M4PreviewModel.toFeedItemViewModel(): FeedItemViewModel {
    return when (templateId) {
        "storyCarouselItem" -> toStoryCarouselItemViewModel()
        "storyPreview" -> toStoryFeedItemViewModel()
        "offerCarouselItem" -> toOfferCarouselItemViewModel()
        "offerPreview" -> toOfferFeedItemViewModel()
        "offerWithPriceCarouselItem" -> toOfferWithPriceCarouselItemViewModel()
        "offerWithPricePreview" -> toOfferWithPriceItemViewModel()
        "collectionPreview" -> toFeedCollectionItemViewModel()
        "suggestedOfficialAccount" -> toSuggestedAccountFeedItemViewModel()
        else -> throw IllegalArgumentException("Unknown M4PreviewModel templateId '$templateId'")
    }
}

/**
 * Only the first BACKGROUND gallery entry is used, at MEDIUM size. The image is null when the
 * preview has no BACKGROUND element.
 */
private fun M4PreviewModel.toStoryFeedItemViewModel(): FeedItemViewModel {
    val image = elements[BACKGROUND]
        ?.let(::asGalleryElement)?.payload?.first()
        ?.let { imageUrl(it, ImageSize.MEDIUM) }

    // TITLE must exist, or the !! throws a NullPointerException. A TITLE element whose text is
    // null still yields "".
    val title = asPlainTextElement(elements[ContentElementKey.TITLE]!!).textOf() ?: ""

    // The header takes its id and timestamp from getAttrs, while the view model itself keeps the
    // preview's own id.
    val attrs = getAttrs(this)
    val header = FeedItemHeader.ProfileHeader(
        id = attrs.id,
        title = asPlainTextElement(elements[OA_TITLE]!!).textOf() ?: "",
        icon = elements[OA_ICON]?.let { asGalleryElement(it) }?.payload?.first()?.let {
            // The trailing !! makes OA_ICON required: a missing element or any null step in the
            // chain throws instead of leaving the icon empty.
            imageUrl(it, ImageSize.THUMB)
        }!!,
        timestamp = attrs.timestamp
    )

    return FeedItemViewModel.FeedStoryItemViewModel(id, image, title, header)
}

/**
 * This builds the same header as the story preview, and adds share text plus retail and offer
 * prices.
 */
private fun M4PreviewModel.toOfferWithPriceItemViewModel(): FeedItemViewModel {
    val title = asPlainTextElement(elements[ContentElementKey.TITLE]!!).textOf() ?: ""

    val image = elements[BACKGROUND]
        ?.let(::asGalleryElement)?.payload?.first()
        ?.let { imageUrl(it, ImageSize.MEDIUM) }

    // A missing SHARE element becomes "", whereas a missing retail price below stays null.
    val share = elements[SHARE]
        ?.let(::asPlainTextElement)?.let { it.textOf() } ?: ""

    val retailPrice = elements[RETAIL_PRICE]
        ?.let(::asPlainTextElement)?.let { it.textOf() }

    // OFFER_PRICE is required twice: the element must exist and its text must be non-null.
    val price = asPlainTextElement(elements[OFFER_PRICE]!!).textOf()!!

    val attrs = getAttrs(this)
    val header = FeedItemHeader.ProfileHeader(
        id = attrs.id,
        title = asPlainTextElement(elements[OA_TITLE]!!).textOf() ?: "",
        icon = elements[OA_ICON]?.let { asGalleryElement(it) }?.payload?.first()?.let {
            imageUrl(
                it,
                ImageSize.THUMB
            )
        }!!,
        timestamp = attrs.timestamp
    )

    return FeedItemViewModel.FeedOfferWithPriceItemViewModel(id, title, image, share, retailPrice, price, header)
}

/**
 * The carousel form has no header. Its icon is the gallery entry's thumbnail field, read directly
 * rather than built with imageUrl, and it is null when OA_ICON is absent.
 */
private fun M4PreviewModel.toOfferWithPriceCarouselItemViewModel(): FeedItemViewModel {
    val title = asPlainTextElement(elements[ContentElementKey.TITLE]!!).textOf() ?: ""

    val image = elements[BACKGROUND]
        ?.let(::asGalleryElement)?.payload?.first()
        ?.let { imageUrl(it, ImageSize.MEDIUM) }

    val retailPrice = elements[RETAIL_PRICE]
        ?.let(::asPlainTextElement)?.let { it.textOf() }

    val price = asPlainTextElement(elements[OFFER_PRICE]!!).textOf()!!

    val thumbnail = elements[OA_ICON]
        ?.let(::asGalleryElement)?.payload?.first()?.thumbnail

    return FeedItemViewModel.FeedOfferWithPriceCarouselItemViewModel(id, title, image, retailPrice, price, thumbnail)
}

/**
 * This reads the same fields as the story preview, but builds the offer view model type.
 */
private fun M4PreviewModel.toOfferFeedItemViewModel(): FeedItemViewModel {
    val image = elements[BACKGROUND]
        ?.let(::asGalleryElement)?.payload?.first()
        ?.let { imageUrl(it, ImageSize.MEDIUM) }

    val title = asPlainTextElement(elements[ContentElementKey.TITLE]!!).textOf() ?: ""

    val attrs = getAttrs(this)
    val header = FeedItemHeader.ProfileHeader(
        id = attrs.id,
        title = asPlainTextElement(elements[OA_TITLE]!!).textOf() ?: "",
        icon = elements[OA_ICON]?.let { asGalleryElement(it) }?.payload?.first()?.let {
            imageUrl(
                it,
                ImageSize.THUMB
            )
        }!!,
        timestamp = attrs.timestamp
    )

    return FeedItemViewModel.FeedOfferItemViewModel(id, image, title, header)
}

private fun M4PreviewModel.toSuggestedAccountFeedItemViewModel(): FeedItemViewModel {
    // An explicit follow status wins; otherwise it comes from the follow button, or ALWAYS without one
    val followAction = followStatus ?: elements[FOLLOW_BUTTON]
        ?.let { asFollowButtonElement(it) }
        ?.let {
            // Only the first follow-button payload entry is read: a true state maps to TRUE and
            // false maps to FALSE.
            if (it.payload.first().state) OfficialAccountFollowStatus.TRUE else OfficialAccountFollowStatus.FALSE
        } ?: OfficialAccountFollowStatus.ALWAYS

    // Each child is converted by the templateId dispatch, keeping its order. The local name
    // shadows the children property from here on.
    val children = children.map { it.toFeedItemViewModel() }

    // The header uses the preview id as publicId. TITLE, ICON and DESCRIPTION elements are all
    // required here, though null texts fall back to "".
    val header = FeedItemHeader.SuggestedAccountHeader(
        publicId = id,
        title = asPlainTextElement(elements[ContentElementKey.TITLE]!!).textOf() ?: "",
        icon = elements[ContentElementKey.ICON]?.let { asGalleryElement(it) }?.payload?.first()?.let {
            imageUrl(it, ImageSize.THUMB)
        }!!,
        followAction = followAction,
        description = asPlainTextElement(elements[ContentElementKey.DESCRIPTION]!!).textOf() ?: ""
    )

    return FeedItemViewModel.FeedSuggestedOAViewModel(
        id = id,
        items = children,
        header = header
    )
}

/**
 * The story carousel item carries only a background and a title. The narrowed return type lets
 * callers use it without casting.
 */
private fun M4PreviewModel.toStoryCarouselItemViewModel(): FeedItemViewModel.SuggestedOAStoryItemViewModel {
    val background = elements[BACKGROUND]
        ?.let(::asGalleryElement)?.payload?.first()
        ?.let { imageUrl(it, ImageSize.MEDIUM) }

    val title = asPlainTextElement(elements[ContentElementKey.TITLE]!!).textOf() ?: ""

    return FeedItemViewModel.SuggestedOAStoryItemViewModel(id, background, title)
}

private fun M4PreviewModel.toOfferCarouselItemViewModel(): FeedItemViewModel.SuggestedOAOfferItemViewModel {
    val background = elements[BACKGROUND]
        ?.let(::asGalleryElement)?.payload?.first()
        ?.let { imageUrl(it, ImageSize.MEDIUM) }

    val title = asPlainTextElement(elements[ContentElementKey.TITLE]!!).textOf() ?: ""

    // A missing OA_ICON gives "" here, unlike the price carousel, where the thumbnail stays null.
    val icon = elements[OA_ICON]
        ?.let(::asGalleryElement)?.payload?.first()?.thumbnail ?: ""

    return FeedItemViewModel.SuggestedOAOfferItemViewModel(id, background, title, icon)
}

/**
 * Only TITLE is required here. A missing BACKGROUND gives null, and a missing DESCRIPTION gives
 * "".
 */
private fun M4PreviewModel.toFeedCollectionItemViewModel(): FeedItemViewModel.FeedCollectionItemViewModel {
    val background: String? = elements[BACKGROUND]
        ?.let(::asGalleryElement)?.payload?.first()
        ?.let { imageUrl(it, ImageSize.MEDIUM) }

    val title: String = asPlainTextElement(elements[ContentElementKey.TITLE]!!).textOf() ?: ""

    val description: String = elements[ContentElementKey.DESCRIPTION]
        ?.let(::asPlainTextElement)?.textOf() ?: ""

    return FeedItemViewModel.FeedCollectionItemViewModel(id, background, title, description)
}

/**
 * This is stricter than the previews: the title text itself must be non-null. The icon at THUMB is
 * required, and the background at LARGE is optional. The second constructor argument is always
 * false here.
 */
internal fun OfficialAccountModel.toFeedItemHeaderViewModel(): FeedItemViewModel.FeedProfileHeaderItemViewModel {
    val title = asPlainTextElement(elements[ContentElementKey.TITLE]!!).textOf()!!
    val background = elements[BACKGROUND]
        ?.let(::asGalleryElement)?.payload?.first()
        ?.let { imageUrl(it, ImageSize.LARGE) }
    val icon = elements[ContentElementKey.ICON]
        ?.let(::asGalleryElement)?.payload?.first()
        ?.let { imageUrl(it, ImageSize.THUMB) }!!

    return FeedItemViewModel.FeedProfileHeaderItemViewModel(id, false, title, background, icon)
}

/**
 * This returns null when there is no CHAT_BUTTON element, or when the first payload state is not
 * exactly the string "enabled".
 */
internal fun OfficialAccountModel.toChatButtonViewModel(): ChatButtonViewModel? =
    elements[ContentElementKey.CHAT_BUTTON]
        ?.let(::asChatButtonElement)?.takeIf { it.payload.first().state == "enabled" }
        ?.toChatButtonViewModel()

private fun ChatButtonElementModel.toChatButtonViewModel(): ChatButtonViewModel {
    // Only the first payload entry is used. The channel string is parsed by
    // ChatChannel.fromString, and the welcome message is null when the payload has none.
    val data = payload.first()
    return ChatButtonViewModel(
        channel = ChatChannel.fromString(data.chat.channel),
        jid = data.chat.jid,
        welcomeMessage = data.welcomeMessage?.textOf()
    )
}

/**
 * The collection details header uses a LARGE image and requires non-null title text. The subtitle
 * is passed as the description and may be null; isEmpty is always false.
 */
internal fun ContentCollectionModel.toFeedItemViewModel(): FeedItemViewModel.FeedCollectionDetailsHeaderItemViewModel {
    val image = elements[BACKGROUND]
        ?.let(::asGalleryElement)?.payload?.first()
        ?.let { imageUrl(it, ImageSize.LARGE) }

    val title = asPlainTextElement(elements[ContentElementKey.TITLE]!!).textOf()!!

    val subtitle = elements[SUBTITLE]
        ?.let(::asPlainTextElement)?.textOf()

    return FeedItemViewModel.FeedCollectionDetailsHeaderItemViewModel(
        id = id,
        imageUrl = image,
        title = title,
        description = subtitle,
        isEmpty = false
    )
}
