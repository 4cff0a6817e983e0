/*
 * Marks the feed intro as already shown, then runs the remote upgrade use case.
 */
package com.solvarel.launch.usecases

import com.solvarel.common.prefs.Prefs
import com.solvarel.launch.LaunchUseCase
import io.reactivex.Completable

class InstallUseCase(
        private val upgradeRemoteUseCase: RemoteUpgradeUseCase,
        private val prefs: Prefs
) : LaunchUseCase {

    override fun execute(): Completable {
        // Written as soon as execute is called, before anyone subscribes to the returned
        // Completable.
        prefs.putBoolean("IS_FEED_INTRO_SHOWN", true)
        return upgradeRemoteUseCase.execute()
    }
}
