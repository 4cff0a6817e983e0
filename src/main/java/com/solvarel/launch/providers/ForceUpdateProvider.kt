/*
 * Reads the remote force-update status lazily, once per instance; any status except NONE requires
 * an update.
 */
package com.solvarel.launch.providers

import com.solvarel.firebase.remoteconfig.VeonRemoteConfig

class ForceUpdateProvider {

    val forceUpdateStatus by lazy { ForceUpdateStatus.fromRemoteValue(VeonRemoteConfig.getForceUpdateStatus()) }

    val requiresForceUpdate by lazy { forceUpdateStatus != ForceUpdateStatus.NONE }
}
