/*
 * Three data-less intentions, named like the three ForceUpdateAction cases.
 */
package com.solvarel.launch.forceupdate

sealed class ForceUpdateIntention {
    object Init : ForceUpdateIntention()
    object GetLastState : ForceUpdateIntention()
    object SkipUpdate : ForceUpdateIntention()
}
