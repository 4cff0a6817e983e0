/*
 * Declares back navigation and the per-content screen name used as the navigator key.
 */
package com.solvarel.content.content

import io.reactivex.Completable

interface ContentRouter {
    companion object {
        internal fun screenName(contentId: String): String = "ContentScreen::$contentId"
    }

    fun goBack(): Completable
}
