package com.solvarel.navigation

/**
 * Keeps the navigator of each live screen under the screen's name. Routers look their navigator up
 * when a command is issued, so a router outliving its screen finds none and drops the command.
 */
interface NavigatorHolder {
    fun setNavigator(screenName: String, navigator: Navigator)

    fun removeNavigator(screenName: String)

    fun getNavigator(screenName: String): Navigator?

    fun findNavigator(screenName: String): Navigator?

    fun addNavigator(screenName: String, navigator: Navigator)

    fun setAndroidNavigator(screenName: String, navigator: Navigator)

    fun removeAndroidNavigator(screenName: String)

    operator fun get(screenName: String): Navigator?

    /** Keyed by an object (e.g. a router's companion) instead of a name. */
    fun attachNavigator(key: Any, navigator: Navigator)

    fun detachNavigator(key: Any)
}
