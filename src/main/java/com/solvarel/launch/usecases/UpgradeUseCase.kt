/*
 * Chains the upgrade steps in order: remote upgrade, endpoint refresh, Idm migration, then the
 * consent check. Each is subscribed only after the previous one completes, and an error ends the
 * chain.
 */
package com.solvarel.launch.usecases

import com.solvarel.common.prefs.Prefs
import com.solvarel.launch.LaunchUseCase
import io.reactivex.Completable

class UpgradeUseCase(private val upgradeRemoteUseCase: RemoteUpgradeUseCase,
                     private val migrateIdmActions: MigrateIdmUseCase,
                     private val refreshEndpointsActions: RefreshEndpointsUseCase,
                     private val upgradeConsentsUseCase: UpgradeConsentsUseCase,
                     private val prefs: Prefs) : LaunchUseCase {

    override fun execute(): Completable {
        // Reset at call time, before any step runs, so the flag stays false even if a step fails.
        prefs.putBoolean("IS_FEED_INTRO_SHOWN", false)
        return upgradeRemoteUseCase.execute()
                .andThen(refreshEndpointsActions.execute())
                .andThen(migrateIdmActions.execute())
                .andThen(upgradeConsentsUseCase.execute())
    }
}
