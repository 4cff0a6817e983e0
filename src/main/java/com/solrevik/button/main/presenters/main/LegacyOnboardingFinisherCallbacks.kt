package com.solrevik.button.main.presenters.main

import android.os.Bundle

/**
 * Told by LegacyOnboardingFinisher about the user data service's other result codes and about the
 * end of onboarding (after the location preferences are saved).
 */
interface LegacyOnboardingFinisherCallbacks {
    fun onResult(resultCode: Int, resultData: Bundle?)

    fun onFinished()
}
