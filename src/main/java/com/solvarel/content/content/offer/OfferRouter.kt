package com.solvarel.content.content.offer

/**
 * Where the offer screen leads.
 */
interface OfferRouter {
    fun goBack()

    /** A link of the offer's own content, opened in the app. */
    fun openOfferUrl(url: String)

    /** Any other link, opened outside the app. */
    fun openUrl(url: String)

    fun openVideo(videoUrl: String)

    fun shareOffer(offerId: String)

    fun openOfficialAccount(officialAccountId: String)
}
