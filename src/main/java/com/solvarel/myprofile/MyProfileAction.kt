/*
 * Actions the my-profile screen handles; only the avatar change and navigation carry data.
 */
package com.solvarel.myprofile

sealed class MyProfileAction {
    object LoadUser : MyProfileAction()
    object RefreshUser : MyProfileAction()
    object Empty : MyProfileAction()
    data class UserAvatarUriChanged(val uri: String) : MyProfileAction()
    data class Navigation(val item: MyProfileNavigationItem) : MyProfileAction()
}
