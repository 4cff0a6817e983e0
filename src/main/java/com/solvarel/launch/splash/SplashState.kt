/*
 * A sealed state type with one case, Default, carrying nothing.
 */
package com.solvarel.launch.splash

sealed class SplashState {
    object Default : SplashState()
}
