package com.solvarel.repositories

import com.solvarel.repositories.entities.UserType

/**
 * The type of a searched contact. For a user of the app it follows the stored user state, as the
 * user summaries do (3 blocked, 4 assistance, 5 merchant, any other a friend); a phone contact
 * without an account is one to invite.
 */
internal object UserTypeMapper {

    fun getUserType(isVeonUser: Boolean, userState: Int, @Suppress("UNUSED_PARAMETER") data2: Int): UserType =
        if (isVeonUser) {
            when (userState) {
                4 -> UserType.ASSISTANCE
                5 -> UserType.MERCHANT
                3 -> UserType.BLOCKED
                else -> UserType.FRIEND
            }
        } else {
            UserType.NON_VEON
        }
}
