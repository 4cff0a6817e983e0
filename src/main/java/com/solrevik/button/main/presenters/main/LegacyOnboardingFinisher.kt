/*
 * Runs onboarding completion as two steps joined by the state field and a ResultReceiver:
 * finishOnboarding starts OnboardingUserDataService, and the receiver's callback continues the
 * flow when the service reports back. Result code 1 is accepted only while the state is
 * UPDATE_INITIAL_DATA, and it leads to the location setup and then callbacks.onFinished. Every
 * other result code goes straight to callbacks.onResult with its bundle.
 */
package com.solrevik.button.main.presenters.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import com.solrevik.button.location.LocationTracker
import com.solrevik.button.stories.onboarding.services.OnboardingUserDataService
import com.solvarel.common.prefs.Prefs
import com.solvarel.di.VeonDagger
import com.solvarel.veon.BaseApplication
import com.jaldatro.common.logging.Logger

/**
 * Завершение онбординга: отправляет начальные данные пользователя,
 * затем обновляет настройки геолокации и сообщает об окончании.
 */
class LegacyOnboardingFinisher(context: Context, uiHandler: Handler,
                               private val callbacks: LegacyOnboardingFinisherCallbacks) {
    /**
     * Only the application context is held, so this object does not keep the caller's component
     * alive.
     */
    private val context = context.applicationContext
    private val prefs: Prefs = BaseApplication.getPrefs()
    /**
     * Read once, when the service intent is first built, and cached after that.
     */
    private val userSeq: String? by lazy {
        prefs.getString("SEQ", "")
    }
    private val identity = VeonDagger
        .getInstance(context)
        .appComponent
        .identityComponent
        .identity
    private val resultReceiver: ResultReceiver
    private var state = State.INITIAL
    init {
        resultReceiver = object : ResultReceiver(uiHandler) {
            // Runs on the looper behind uiHandler, so every callback reaches the caller on that
            // thread.
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                when (resultCode) {
                    // 1 — сервис закончил обновление начальных данных пользователя
                    1 ->
                        when (state) {
                            // A code 1 in any other state, such as a second delivery after DONE,
                            // throws instead of finishing twice.
                            State.UPDATE_INITIAL_DATA -> finishSetup()
                            else -> throw IllegalStateException("Incorrect state: $state")
                        }
                    2 ->
                        callbacks.onResult(2, resultData)
                    else -> callbacks.onResult(resultCode, resultData)
                }
            }
        }
    }
    fun finishOnboarding() {
        Logger.info("Onboarding completion process started")
        updateUserAppearance()
    }
    private fun updateUserAppearance() {
        Logger.info("Updating user appearance settings")
        // Must be set before startService, or the receiver's state check would reject the
        // service's reply.
        state = State.UPDATE_INITIAL_DATA
        val intent = Intent(context, OnboardingUserDataService::class.java)
            .setAction("SIGN_IN_USER_SET")
            .putExtra("RESULT_RECEIVER", resultReceiver)
            .putExtra("JUST_REGISTERED", true)
            .putExtra("SEQ", userSeq)
            .putExtra("USER_LOCATION_ON", identity.isPrimary)
        context.startService(intent)
    }
    private fun finishSetup() {
        // Settings and tracker are updated before onFinished, so callers already see the final
        // location state.
        updateLocationPreferences()
        markOnboardingDone()
    }
    private fun updateLocationPreferences() {
        Logger.info("Updating location preferences")
        val isEnabled = identity.isPrimary
        prefs.putBoolean("LOCATION_ENABLED", isEnabled)
        val tracker = LocationTracker.getInstance(context)
        if (isEnabled) {
            tracker.connect()
        } else {
            tracker.disconnect()
        }
    }
    private fun markOnboardingDone() {
        Logger.info("Onboarding completed successfully")
        state = State.DONE
        callbacks.onFinished()
    }
    private enum class State {
        INITIAL, UPDATE_INITIAL_DATA, DONE
    }
}
