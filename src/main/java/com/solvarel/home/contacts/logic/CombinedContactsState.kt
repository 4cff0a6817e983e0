package com.solvarel.home.contacts.logic

import com.solvarel.common.mvi.MviValue
import com.solvarel.home.contacts.BaseContactViewModel

/** What the contacts tab shows. */
data class CombinedContactsState(
        private val loading: Boolean = false,
        private val contacts: List<BaseContactViewModel> = emptyList(),
        private val connectFriends: Boolean = false,
        private val cwsError: MviValue<Throwable> = MviValue.empty()
) {
    fun isLoading() = loading

    fun contacts() = contacts

    fun showConnectFriends() = connectFriends

    /** An error opening a session, to be shown once. */
    fun cwsError() = cwsError
}
