package com.solvarel.content.content.offer

sealed class OfferAction {
    /** The screen opened; shouldUpdate asks for the offer to be fetched again. */
    data class Init(val shouldUpdate: Boolean) : OfferAction()

    object GetLastState : OfferAction()

    /** isFollowing is the requested state. */
    data class ToggleFollowOfficialAccount(val officialAccountId: String, val isFollowing: Boolean) : OfferAction()

    data class OpenUrl(val url: String) : OfferAction()

    data class ForceOpenUrl(val url: String) : OfferAction()

    data class OpenVideo(val video: String) : OfferAction()

    object GoBack : OfferAction()

    /** Get (apply for) the offer's promo. */
    object SaveOffer : OfferAction()

    object ShareOffer : OfferAction()

    object FetchContent : OfferAction()

    data class OpenOfficialAccount(val officialAccountId: String) : OfferAction()
}
