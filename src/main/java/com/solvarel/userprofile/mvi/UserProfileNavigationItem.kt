package com.solvarel.userprofile.mvi

/**
 * Where the profile screen can lead.
 */
enum class UserProfileNavigationItem {
    CHAT,
    CALL,
    NEW_GROUP_CHAT,
    EDIT_USER,
    CLEAR_CONVERSATION,
    SEARCH_CHAT,
    SHARE_CONTACT
}
