package com.solvarel.chat.details.support.utils

import android.view.View

/**
 * Keeps the element views of support chat rows for reuse, by view type key.
 */
interface ViewRecycleBin {

    fun <T : View> getView(viewTypeKey: String, createView: () -> T): T

    fun releaseViews(views: Iterable<View>)

    fun releaseViewsForKey(viewTypeKey: String)

    fun releaseView(viewTypeKey: String, view: View)
}
