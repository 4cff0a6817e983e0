package com.solvarel.myprofile

sealed class MyProfileIntention {
    /** The screen started: load the user. */
    object Initial : MyProfileIntention()

    /** Only asks for the last state. */
    object LastState : MyProfileIntention()

    data class Navigation(val item: MyProfileNavigationItem) : MyProfileIntention()

    /** The image picker returned a new avatar (its uri as text). */
    data class AvatarChanged(val uri: String?) : MyProfileIntention()
}
