package com.solvarel.home.map

import io.reactivex.functions.Function

/**
 * A click on the dialog's "not now" button: the user does not share their location.
 */
object NotNowIntentionMapper : Function<Any, VeonMapIntention> {
    override fun apply(click: Any): VeonMapIntention = VeonMapIntention.NotNow
}
