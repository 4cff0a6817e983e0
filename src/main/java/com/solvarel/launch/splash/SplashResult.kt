package com.solvarel.launch.splash

/**
 * The splash routes as a side effect, so its result carries no data.
 */
object SplashResult
