package com.solvarel.userprofile.mvi

/**
 * What the user does on the profile screen.
 */
sealed class UserProfileIntention {
    data class Init(val userId: Long) : UserProfileIntention()

    data class NavigateTo(val userId: Long, val navigationItem: UserProfileNavigationItem) : UserProfileIntention()

    /**
     * Opens (show) or closes the options menu.
     */
    data class ToggleMenu(val userId: Long, val show: Boolean) : UserProfileIntention()

    /**
     * Ends the mute of the chat with the user.
     */
    data class ToggleMute(val userId: Long) : UserProfileIntention()

    /**
     * Mutes the chat with the user for the given time.
     */
    data class Mute(val userId: Long, val muteDurationInMinutes: Int) : UserProfileIntention()

    object NoOp : UserProfileIntention()
}
