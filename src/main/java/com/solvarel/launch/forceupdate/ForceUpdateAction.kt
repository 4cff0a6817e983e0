/*
 * Three data-less actions, named like the three ForceUpdateIntention cases.
 */
package com.solvarel.launch.forceupdate

sealed class ForceUpdateAction {
    object Init : ForceUpdateAction()
    object GetLastState : ForceUpdateAction()
    object SkipUpdate : ForceUpdateAction()
}
