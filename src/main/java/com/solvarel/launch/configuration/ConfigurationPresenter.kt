/*
 * Turns configuration results into screen states on top of the shared MVI base presenter, which is
 * handed the interactor. The mapper turns every intention into the Nothing action. The reducer
 * chooses each new state from the result alone.
 */
package com.solvarel.launch.configuration

import com.solvarel.common.mvi.MVIBasePresenter

class ConfigurationPresenter(upgradeInteractor: ConfigurationInteractor) : MVIBasePresenter<ConfigurationIntention,
        ConfigurationState, ConfigurationAction, ConfigurationResult>(upgradeInteractor) {
    override val defaultState: ConfigurationState
        get() = ConfigurationState.IDLE

    override val lastStateIntention: ConfigurationIntention
        get() = ConfigurationIntention.Initial

    /**
     * The when has only an else branch, so every intention, Initial included, becomes Nothing.
     */
    override fun intentionToActionMapper(): (ConfigurationIntention) -> ConfigurationAction = {
        when (it) {
            else -> ConfigurationAction.Nothing
        }
    }

    /**
     * prevState is ignored, and each of the six results maps to one fixed state. For example,
     * NoNetwork gives NO_NETWORK whatever the previous state was.
     */
    override fun stateReducer(): (ConfigurationState, ConfigurationResult) -> ConfigurationState = { prevState, result ->
        when (result) {
            ConfigurationResult.UpgradeProgress -> ConfigurationState.UPGRADE_PROGRESS
            ConfigurationResult.UpgradeFailed -> ConfigurationState.UPGRADE_FAILED
            ConfigurationResult.InstallProgress -> ConfigurationState.INSTALL_PROGRESS
            ConfigurationResult.InstallFailed -> ConfigurationState.INSTALL_FAILED
            ConfigurationResult.NoNetwork -> ConfigurationState.NO_NETWORK
            ConfigurationResult.Succeeded -> ConfigurationState.SUCCEEDED
        }
    }
}
