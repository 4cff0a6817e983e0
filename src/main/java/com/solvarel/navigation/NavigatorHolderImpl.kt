/*
 * Keeps navigators in one ConcurrentHashMap keyed by screen name. The set, add, Android and
 * object-keyed registrations all end in setNavigator, and removals in removeNavigator, so they
 * share that map with every getter. Setting a name again replaces its navigator.
 */
package com.solvarel.navigation

import java.util.concurrent.ConcurrentHashMap

class NavigatorHolderImpl : NavigatorHolder {
    private val navigators = ConcurrentHashMap<String, Navigator>()

    override fun setNavigator(screenName: String, navigator: Navigator) {
        navigators[screenName] = navigator
    }

    override fun removeNavigator(screenName: String) {
        navigators.remove(screenName)
    }

    override fun getNavigator(screenName: String): Navigator? = navigators[screenName]

    override fun findNavigator(screenName: String): Navigator? = navigators[screenName]

    override fun addNavigator(screenName: String, navigator: Navigator) = setNavigator(screenName, navigator)

    override fun setAndroidNavigator(screenName: String, navigator: Navigator) = setNavigator(screenName, navigator)

    override fun removeAndroidNavigator(screenName: String) = removeNavigator(screenName)

    override operator fun get(screenName: String): Navigator? = navigators[screenName]

    override fun attachNavigator(key: Any, navigator: Navigator) = setNavigator(keyName(key), navigator)

    override fun detachNavigator(key: Any) = removeNavigator(keyName(key))

    /**
     * A String key is used as is; any other object maps to its class name, so two objects of one
     * class share an entry.
     */
    private fun keyName(key: Any): String = key as? String ?: key.javaClass.name
}
