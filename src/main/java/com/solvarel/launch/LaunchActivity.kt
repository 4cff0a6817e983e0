package com.solvarel.launch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.solvarel.common.analytics.ApplicationPerformanceTracker
import com.solvarel.di.VeonDagger
import com.solvarel.launch.di.LaunchComponent
import com.solvarel.navigation.AndroidNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.veon.russia.R
import javax.inject.Inject

/**
 * The launcher activity. It hosts the launch screens in R.id.content and lets [LaunchRouter]
 * drive them: the splash decides between configuration (install or upgrade), force update,
 * consents, onboarding and the normal launch, which ends on the home screen.
 */
class LaunchActivity : AppCompatActivity() {

    @Inject
    lateinit var analyticsTracker: ApplicationPerformanceTracker

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var router: LaunchRouter

    override fun onCreate(savedInstanceState: Bundle?) {
        // A cold start set by the application wins over this one.
        val launchStart = System.currentTimeMillis()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch)

        VeonDagger.getInstance(this).get(LaunchComponent::class.java).inject(this)
        analyticsTracker.setWarmLaunchStartTimestamp(launchStart)

        // Registered before the first route, since the router drops commands without a navigator.
        navigatorHolder.setNavigator(LaunchRouter.SCREEN_NAME, AndroidNavigator(this))

        // After a configuration change the fragment manager restores the current screen.
        if (savedInstanceState == null) {
            router.routeToSplash()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is the consents screen started by LaunchRouter.routeToConsents.
        if (requestCode == CONSENTS_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                router.routeToSplash()
            } else {
                finish()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (isFinishing) {
            analyticsTracker.launchFinished()
        }
    }

    override fun onDestroy() {
        // Only a finishing activity drops its navigator and graph; a recreated one keeps using them.
        if (isFinishing) {
            navigatorHolder.removeNavigator(LaunchRouter.SCREEN_NAME)
            VeonDagger.getInstance(this).remove(LaunchComponent::class.java)
        }
        super.onDestroy()
    }

    private companion object {
        const val CONSENTS_REQUEST_CODE = 1
    }
}
