/*
 * Abstract router whose companion exposes the class's canonical name as ROUTER_NAME, and whose
 * subclasses define how to start from a bare JID.
 */
package com.solvarel.voip.notify

import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router

abstract class VoipRouter(navigatorHolder: NavigatorHolder) : Router(navigatorHolder) {
    companion object {
        @JvmStatic
        val ROUTER_NAME: String = VoipRouter::class.java.canonicalName
    }

    abstract fun startWithJid(bareJid : String)
}
