/*
 * Starts the SDK onboarding flow and finishes the given activity only when no user is logged in
 * and the stored onboarding state equals 15. The Boolean result tells the caller whether that
 * happened.
 */
@file:JvmName("OnboardingGate")

package com.solrevik.button.stories.onboarding

import android.app.Activity
import com.solvarel.di.AppComponent
import com.solvarel.di.VeonDagger
import com.solvarel.identity.UserStateRepository
import com.jaldatro.common.logging.Logger
import com.jaldatro.veon.sdk.bridge.SdkBridge

fun startOnboardingIfNeeded(activity: Activity): Boolean {
    val appComponent = VeonDagger.getInstance(activity.applicationContext).get<AppComponent>(AppComponent::class.java)
    val userStateRepository: UserStateRepository = appComponent.userStateRepository()

    val onboardingState = OnboardingState.getInstance(activity)

    val onboardingStateValue = onboardingState.state


    Logger.debug("startOnboardingIfNeeded: loggedIn=%b, onboardingState=%d", userStateRepository.isLoggedIn(), onboardingStateValue)
    // A logged-in user, or any other state value, leaves the activity running and returns false.
    if (!userStateRepository.isLoggedIn() && onboardingStateValue == 15) {
        SdkBridge.getInstance().startOnboarding()
        activity.finish()
        return true
    } else {
        return false
    }
}
