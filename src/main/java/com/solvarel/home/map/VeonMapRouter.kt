package com.solvarel.home.map

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.solvarel.navigation.GenericCommand
import com.solvarel.navigation.IntentCommand
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router
import android.support.v4.app.FragmentActivity

/**
 * Routes of the map tab, through whichever navigator its current screen registered under
 * [SCREEN_NAME].
 */
class VeonMapRouter(navigatorHolder: NavigatorHolder, private val context: Context) : Router(navigatorHolder) {

    /**
     * After the value proposition: the map tab shows what the resolver now picks (the map itself
     * once sharing is enabled).
     */
    fun openMap() {
        navigatorHolder.getNavigator(SCREEN_NAME)?.applyCommand(GenericCommand { activity ->
            (activity as? FragmentActivity)?.let { MapScreen.findIn(it)?.showResolvedFragment() }
        })
    }

    /** Opens a link of the value proposition (e.g. the privacy statement) in the browser. */
    fun openLink(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (intent.resolveActivity(context.packageManager) != null) {
            navigatorHolder.getNavigator(SCREEN_NAME)?.applyCommand(IntentCommand(intent))
        }
    }

    companion object {
        const val SCREEN_NAME = "VeonMap"
    }
}
