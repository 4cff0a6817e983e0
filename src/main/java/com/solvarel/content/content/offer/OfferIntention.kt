package com.solvarel.content.content.offer

/**
 * What the offer screen's user does.
 */
sealed class OfferIntention {
    /** The screen opens; shouldUpdateOnOpen asks for the offer to be fetched again. */
    data class OpenOffer(val shouldUpdateOnOpen: Boolean) : OfferIntention()

    object GetLastState : OfferIntention()

    object GoBack : OfferIntention()

    /** A link in the offer's text. */
    data class LinkClick(val url: String) : OfferIntention()

    /** The offer's own link, opened even when it leaves the app. */
    data class LoadOffer(val url: String) : OfferIntention()

    data class OpenVideo(val videoUrl: String) : OfferIntention()

    /** Get the offer's promo again after it failed. */
    object ReloadOffer : OfferIntention()

    /** followed is the requested state. */
    data class FollowClick(val officialAccountId: String, val followed: Boolean) : OfferIntention()

    object GetOffer : OfferIntention()

    object ShareOffer : OfferIntention()

    data class OfficialAccountClick(val officialAccount: String) : OfferIntention()
}
