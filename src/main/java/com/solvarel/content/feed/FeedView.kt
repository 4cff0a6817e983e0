package com.solvarel.content.feed

/**
 * The feed tab's navigator is registered under this key while the tab is started.
 */
object FeedView {
    @JvmStatic
    fun screenKey(): String = "com.solvarel.content.feed.FeedFragment"
}
