/*
 * A sealed action type with one data-less case, Default.
 */
package com.solvarel.launch.splash

sealed class SplashAction {
    object Default : SplashAction()
}
