package com.solvarel.navigation

/**
 * Open for subclassing. The holder is public and set only at construction.
 */
open class Router(val navigatorHolder: NavigatorHolder) {

    /** Detaches every screen's navigator from the app-wide holder. */
    fun clear() = navigatorHolder.clear()
}
