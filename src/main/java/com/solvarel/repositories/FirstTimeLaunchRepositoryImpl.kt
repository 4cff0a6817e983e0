/*
 * Keeps two boolean flags in a private SharedPreferences file; each getter reads the file and each
 * setter writes one key.
 */
package com.solvarel.repositories

import android.content.Context
import android.content.SharedPreferences

/**
 * Keeps the flags in the app's shared preferences, so they survive a restart.
 */
class FirstTimeLaunchRepositoryImpl(context: Context) : FirstTimeLaunchRepository {

    /**
     * Using the application context keeps the repository from holding a shorter-lived context.
     */
    private val preferences: SharedPreferences =
            context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Reads false when the key was never written, so a fresh install does not count as a first
     * launch until setFirstTimeLaunch(true).
     */
    override fun isFirstTimeLaunch(): Boolean = preferences.getBoolean(KEY_FIRST_TIME_LAUNCH, false)

    override fun setFirstTimeLaunch(firstTimeLaunch: Boolean) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next getter already sees the value.
        preferences.edit().putBoolean(KEY_FIRST_TIME_LAUNCH, firstTimeLaunch).apply()
    }

    override fun isAccountCreated(): Boolean = preferences.getBoolean(KEY_ACCOUNT_CREATED, false)

    override fun setAccountCreated(accountCreated: Boolean) {
        preferences.edit().putBoolean(KEY_ACCOUNT_CREATED, accountCreated).apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "first_time_launch"
        const val KEY_FIRST_TIME_LAUNCH = "FIRST_TIME_LAUNCH"
        const val KEY_ACCOUNT_CREATED = "ACCOUNT_CREATED"
    }
}
