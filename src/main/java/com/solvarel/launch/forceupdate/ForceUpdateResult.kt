/*
 * Results the interactor emits. Initial carries the provider's status, and LastState carries no
 * data.
 */
package com.solvarel.launch.forceupdate

import com.solvarel.launch.providers.ForceUpdateStatus

sealed class ForceUpdateResult {
    object LastState : ForceUpdateResult()

    data class Initial(val forceUpdateStatus: ForceUpdateStatus) : ForceUpdateResult()
}
