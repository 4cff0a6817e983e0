package com.solvarel.repositories.entities

import com.solvarel.utils.avatars.AvatarParams

/**
 * A user as the screens show it: names, avatar, online state and what the user is to the main
 * user.
 */
data class UserSummary(
    val id: Long,
    val displayName: String,
    val firstName: String,
    val secondName: String,
    val avatar: AvatarParams,
    val isOnline: Boolean,
    val position: Int,
    val lastSeenTimestamp: Long?,
    val registrationTimestamp: UserStatus,
    val hash: String,
    val userType: UserType = UserType.FRIEND,
    val phone: String = ""
) {
    val name: String
        get() = displayName

    val alias: String
        get() = displayName

    val lastName: String
        get() = secondName

    val seq: String
        get() = hash

    val avatarId: Long
        get() = id

    val avatarParams: AvatarParams
        get() = avatar

    val isContact: Boolean
        get() = userType == UserType.FRIEND

    /** The account is active on VEON. */
    val isActive: Boolean
        get() = registrationTimestamp == UserStatus.ACTIVE_VEON

    /** A VEON user, not a phone contact without an account. */
    val isRegistered: Boolean
        get() = userType != UserType.NON_VEON && userType != UserType.INVITED_CONTACT && userType != UserType.UNKNOWN

    /** Blocked users and inactive accounts can't be called. */
    val isCallEnabled: Boolean
        get() = isActive && userType != UserType.BLOCKED
}
