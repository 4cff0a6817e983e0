/*
 * Actions the profile interactor takes. Each one except GetLastState names the profile's user by
 * id, and MuteConversation carries the mute length in minutes.
 */
package com.solvarel.userprofile.mvi

sealed class UserProfileAction {
    data class Initial(val userId: Long) : UserProfileAction()

    data class Navigation(val userId: Long, val navigationItem: UserProfileNavigationItem) : UserProfileAction()

    data class OptionsClick(val userId: Long, val show: Boolean) : UserProfileAction()

    data class MuteConversation(val userId: Long, val muteDurationInMinutes: Int) : UserProfileAction()

    data class UnMuteConversation(val userId: Long) : UserProfileAction()

    object GetLastState : UserProfileAction()
}
