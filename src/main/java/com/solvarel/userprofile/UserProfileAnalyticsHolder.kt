package com.solvarel.userprofile

/**
 * Tracks what the user does on a contact's profile.
 */
interface UserProfileAnalyticsHolder {
    fun trackChat()
    fun trackCall()
    fun trackNewGroupChat()
    fun trackEditUser()
    fun trackClearConversation()
    fun trackSearchChat()
    fun trackShareContact()
    fun trackOptionsClick()
    fun trackMute()
    fun trackUnmute()
}
