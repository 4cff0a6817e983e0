/*
 * Holds template identifier strings and groups them into lazily built sets for detail views and
 * feed views, split by story, offer, official account and collection. The union sets read the
 * smaller sets on first access, so each set is built once and then reused. The with-price details
 * template sits in offerDetailsTemplates, but the with-price preview and carousel item have their
 * own feed set.
 */
package com.solvarel.content.model.business

object ContentTemplates {
    const val STORY_DETAILS = "storyDetails"
    const val STORY_PREVIEW = "storyPreview"
    const val STORY_CAROUSEL_ITEM = "storyCarouselItem"

    const val OFFER_DETAILS = "offerDetails"
    const val OFFER_WITH_PRICE_DETAILS = "offerWithPriceDetails"
    const val OFFER_PREVIEW = "offerPreview"
    const val OFFER_CAROUSEL_ITEM = "offerCarouselItem"

    const val OFFER_WITH_PRICE_PREVIEW = "offerWithPricePreview"
    const val OFFER_WITH_PRICE_CAROUSEL_ITEM = "offerWithPriceCarouselItem"

    const val OFFICIAL_ACCOUNT = "officialAccount"
    const val SUGGESTED_OFFICIAL_ACCOUNT = "suggestedOfficialAccount"

    const val COLLECTION_DETAILS = "collectionDetails"
    const val COLLECTION_PREVIEW = "collectionPreview"

    internal val storyDetailsTemplates: Set<String> by lazy {
        (setOf(STORY_DETAILS))
    }

    internal val offerDetailsTemplates: Set<String> by lazy {
        (setOf(OFFER_DETAILS, OFFER_WITH_PRICE_DETAILS))
    }

    /**
     * Yields three strings: storyDetails, offerDetails and offerWithPriceDetails.
     */
    internal val contentDetailsTemplates: Set<String> by lazy {
        (storyDetailsTemplates + offerDetailsTemplates)
    }

    internal val officialAccountDetailsTemplates: Set<String> by lazy {
        (setOf(OFFICIAL_ACCOUNT))
    }

    internal val collectionDetailsTemplates: Set<String> by lazy {
        (setOf(COLLECTION_DETAILS))
    }

    internal val storyFeedTemplates: Set<String> by lazy {
        setOf(STORY_PREVIEW, STORY_CAROUSEL_ITEM)
    }

    internal val offerFeedTemplates: Set<String> by lazy {
        setOf(OFFER_PREVIEW, OFFER_CAROUSEL_ITEM)
    }

    internal val officialAccountFeedTemplates: Set<String> by lazy {
        setOf(SUGGESTED_OFFICIAL_ACCOUNT)
    }

    internal val collectionFeedTemplates: Set<String> by lazy {
        setOf(COLLECTION_PREVIEW)
    }

    internal val offerWithPriceFeedTemplates: Set<String> by lazy {
        setOf(OFFER_WITH_PRICE_PREVIEW, OFFER_WITH_PRICE_CAROUSEL_ITEM)
    }

    /**
     * No name appears in two of these sets, so the union holds 2+2+1+1+2 = 8 names.
     */
    internal val feedTemplates: Set<String> by lazy {
        storyFeedTemplates + offerFeedTemplates + officialAccountFeedTemplates + collectionFeedTemplates + offerWithPriceFeedTemplates
    }

    /**
     * Holds 3+1+1 = 5 names, none of which appear in feedTemplates.
     */
    internal val detailsTemplates: Set<String> by lazy {
        (contentDetailsTemplates + officialAccountDetailsTemplates + collectionDetailsTemplates)
    }

    /**
     * Only the suggested official account feed template is listed here, not the officialAccount
     * details template.
     */
    internal val templatesWithChildren: Set<String> by lazy {
        setOf(SUGGESTED_OFFICIAL_ACCOUNT)
    }
}
