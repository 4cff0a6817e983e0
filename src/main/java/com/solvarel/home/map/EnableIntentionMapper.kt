package com.solvarel.home.map

import io.reactivex.functions.Function

/**
 * A click on the dialog's enable button: the user shares their location.
 */
object EnableIntentionMapper : Function<Any, VeonMapIntention> {
    override fun apply(click: Any): VeonMapIntention = VeonMapIntention.ShareLocation
}
