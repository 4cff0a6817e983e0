/*
 * Seven screen states; ConfigurationFragment.render gives both FAILED states one message.
 */
package com.solvarel.launch.configuration

enum class ConfigurationState {
    INSTALL_PROGRESS,
    INSTALL_FAILED,
    UPGRADE_PROGRESS,
    UPGRADE_FAILED,
    NO_NETWORK,
    IDLE,
    SUCCEEDED
}
