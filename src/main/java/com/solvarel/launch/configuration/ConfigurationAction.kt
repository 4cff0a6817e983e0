/*
 * A sealed type with a single case, Nothing, that carries no data.
 */
package com.solvarel.launch.configuration

sealed class ConfigurationAction {
    object Nothing : ConfigurationAction()
}
