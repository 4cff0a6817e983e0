package com.solvarel.navigation

/**
 * Open for subclassing. The holder is public and set only at construction.
 */
open class Router(val navigatorHolder: NavigatorHolder)
