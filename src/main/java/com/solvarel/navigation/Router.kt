package com.solvarel.navigation

/**
 * Open for subclassing. The holder is public and set only at construction.
 */
open class Router(val navigatorHolder: NavigatorHolder) {

    /**
     * This router queues no commands, so there is none to drop. Navigators stay: each screen
     * detaches its own when it finishes, and the screen that logged out still leads on with its own.
     */
    fun clear() {}
}
