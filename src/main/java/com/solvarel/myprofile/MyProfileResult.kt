/*
 * Results of my-profile work: a loaded user's names and avatar, or just a changed avatar.
 */
package com.solvarel.myprofile

import com.solvarel.utils.avatars.AvatarSource

sealed class MyProfileResult {
    data class UserLoaded(val firstName: String, val lastName: String, val avatar: AvatarSource) : MyProfileResult()
    data class AvatarChanged(val avatar: AvatarSource) : MyProfileResult()
}
