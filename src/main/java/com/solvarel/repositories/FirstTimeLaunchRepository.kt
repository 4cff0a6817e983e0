package com.solvarel.repositories

/**
 * Flags set once onboarding ends: the app is launched for the first time after it, and whether
 * the account was just created rather than recovered.
 */
interface FirstTimeLaunchRepository {

    fun isFirstTimeLaunch(): Boolean

    fun setFirstTimeLaunch(firstTimeLaunch: Boolean)

    fun isAccountCreated(): Boolean

    fun setAccountCreated(accountCreated: Boolean)
}
