/*
 * The three values NormalState holds: PROGRESS, FAILED or SUCCEEDED.
 */
package com.solvarel.launch.normal

enum class State {
    PROGRESS,
    FAILED,
    SUCCEEDED
}
