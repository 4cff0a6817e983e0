/*
 * A sealed intention type with one data-less case, Default.
 */
package com.solvarel.launch.splash

sealed class SplashIntention {
    object Default : SplashIntention()
}
