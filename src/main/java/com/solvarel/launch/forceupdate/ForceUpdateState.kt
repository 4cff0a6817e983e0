/*
 * Holds one ForceUpdateStatus; withForceUpdateStatus returns a changed copy, never mutating this.
 */
package com.solvarel.launch.forceupdate

import com.solvarel.launch.providers.ForceUpdateStatus

data class ForceUpdateState(val status: ForceUpdateStatus) {
    fun withForceUpdateStatus(status: ForceUpdateStatus) = copy(status = status)
}
