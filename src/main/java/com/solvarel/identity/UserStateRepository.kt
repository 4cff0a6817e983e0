package com.solvarel.identity

import io.reactivex.Observable

interface UserStateRepository {
    val userState: UserState

    val hasActiveUser: Boolean

    val hasReturningUser: Boolean

    val hasUnknownUser: Boolean

    val userStateObservable: Observable<UserState>

    fun isLoggedIn(): Boolean = hasActiveUser

    fun observe(): Observable<UserState> = userStateObservable

    /** Onboarding ends with an active user. */
    fun hasCompletedOnboarding(): Boolean = hasActiveUser

    fun isOnboardingCompleted(): Boolean = hasActiveUser

    /** The token is gone while the user is still known: the session is being logged out. */
    fun isLoggingOut(): Boolean = hasReturningUser
}
