/*
 * Six data-less results: progress and failure for install and for upgrade, plus no network and
 * success.
 */
package com.solvarel.launch.configuration

sealed class ConfigurationResult {
    object InstallProgress : ConfigurationResult()
    object InstallFailed : ConfigurationResult()
    object UpgradeProgress : ConfigurationResult()
    object UpgradeFailed : ConfigurationResult()
    object NoNetwork : ConfigurationResult()
    object Succeeded : ConfigurationResult()
}
