package com.solvarel.home

sealed class HomeIntention {
    /** The home screen was (re)shown. */
    object Refresh : HomeIntention()

    /** Only asks for the last state. */
    object Initial : HomeIntention()
}
