/*
 * Routes the launch flow between screens by sending navigation commands to the navigator
 * registered under the "Launch" name. The splash, force-update, configuration and normal screens
 * are shown as fragments in the content container. Consents, onboarding, home and the store link
 * leave for other activities or intents. Each route is silently dropped while no navigator is
 * registered, because the navigator is looked up again on every call.
 */
package com.solvarel.launch

import android.content.Context
import com.solrevik.button.Button
import com.solvarel.consents.settings.SettingsConsentsActivity
import com.solvarel.launch.configuration.ConfigurationFragment
import com.solvarel.launch.forceupdate.ForceUpdateFragment
import com.solvarel.launch.normal.LaunchNormalFragment
import com.solvarel.launch.splash.SplashFragment
import com.solvarel.navigation.ActivityForResultCommand
import com.solvarel.navigation.FragmentCommand
import com.solvarel.navigation.IntentCommand
import com.solvarel.navigation.Navigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router
import com.solvarel.onboarding.OnboardingActivity
import com.solvarel.veon.russia.R
import com.jaldatro.common.util.IntentUtils

class LaunchRouter(navigatorHolder: NavigatorHolder, private val appContext: Context) : Router(navigatorHolder) {

    /**
     * Looked up on every access rather than cached, so commands always reach whichever navigator
     * is attached at that moment and are ignored while none is.
     */
    private val launchScreen: Navigator?
        get() = navigatorHolder.getNavigator(SCREEN_NAME)

    fun routeToSplash() {
        launchScreen?.applyCommand(FragmentCommand(SplashFragment(), R.id.content, false))
    }

    fun routeToForceUpdate() {
        launchScreen?.applyCommand(FragmentCommand(ForceUpdateFragment(), R.id.content, false))
    }

    fun routeToConfiguration() {
        launchScreen?.applyCommand(FragmentCommand(ConfigurationFragment(), R.id.content, false))
    }

    fun routeToNormal() {
        launchScreen?.applyCommand(FragmentCommand(LaunchNormalFragment(), R.id.content, false))
    }

    fun routeToConsents() {
        val intent = SettingsConsentsActivity.build(appContext, true)
        // Started for a result, so whatever handles results on the launch screen receives the
        // request code passed here.
        launchScreen?.applyCommand(ActivityForResultCommand(1, intent))
    }

    fun routeToOnboarding() {
        launchScreen?.applyCommand(OnboardingActivity.defaultCommand(appContext))
    }

    fun routeToHome() {
        launchScreen?.applyCommand(Button.defaultCommand(appContext))
    }

    fun routeToPlayStore() {
        // The whole block is skipped when no navigator is registered, so no store link is even
        // built.
        launchScreen?.run {
            val appPackageName = appContext.packageName
            var intent = IntentUtils.createIntent(appContext.getString(R.string.config_market_app_link, appPackageName))
            // Fall back to the web page when no store app can open the market link
            if (!IntentUtils.canHandle(appContext, intent)) {
                intent = IntentUtils.createIntent(appContext.getString(R.string.config_market_web_page_url, appPackageName))
            }
            // If neither the market link nor the web page can be handled by any activity, nothing
            // is launched and no error is raised.
            if (IntentUtils.canHandle(appContext, intent)) {
                applyCommand(IntentCommand(intent))
            }
        }
    }

    companion object {
        /**
         * The launch screen must register its navigator under this key for any route here to take
         * effect.
         */
        const val SCREEN_NAME = "Launch"
    }

}
