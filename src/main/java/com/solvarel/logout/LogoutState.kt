/*
 * Screen state holding only the loading flag; withLoading returns a changed copy.
 */
package com.solvarel.logout

data class LogoutState(private val loading: Boolean) {

    fun isInProgress(): Boolean = loading

    fun withLoading(loading: Boolean): LogoutState = copy(loading = loading)
}
