package com.solvarel.content.content.mvi

sealed class ContentIntention {
    /** The screen started: show the content, fetching it when it is not stored yet. */
    object Start : ContentIntention()

    object Init : ContentIntention()

    /** Try again after a failed fetch. */
    object Retry : ContentIntention()

    /** The content's template can't be shown: leave the screen. */
    object UnknownContent : ContentIntention()
}
