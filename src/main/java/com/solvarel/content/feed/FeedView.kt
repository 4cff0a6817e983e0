package com.solvarel.content.feed

/**
 * The feed tab's navigator is registered under this key while the tab is started.
 */
object FeedView {
    @JvmStatic
    fun screenKey(): String = FeedFragment::class.java.canonicalName!!
}
