/*
 * Screen state of my profile: empty names and no avatar by default.
 */
package com.solvarel.myprofile

import com.solvarel.utils.avatars.AvatarSource

data class MyProfileState(
        val firstName: String = "",
        val lastName: String = "",
        val avatar: AvatarSource? = null
)
