/*
 * Classifies a launch by comparing the version code stored in Prefs with 1244, and storeCurrent
 * writes 1244 so later launches read as NORMAL.
 */
package com.solvarel.launch.providers

import com.solvarel.common.prefs.Prefs

class LaunchTypeProvider(private val prefs: Prefs) {

    val launchType: LaunchType
        get() {
            val hasLegacyKey = prefs.contains(LEGACY_APPLICATION_VERSION_KEY)
            val storedVersionCode = prefs.getInt("APPLICATION_VERSION_CODE", -1)

            return when {
                -1 == storedVersionCode && !hasLegacyKey -> LaunchType.INSTALL
                // Reached only when a code or the legacy key exists; for example, -1 with the
                // legacy key gives UPGRADE.
                1244 > storedVersionCode -> LaunchType.UPGRADE
                else -> LaunchType.NORMAL
            }
        }

    fun storeCurrent() {
        prefs.putInt("APPLICATION_VERSION_CODE", 1244)
    }

    private companion object {

        const val LEGACY_APPLICATION_VERSION_KEY = "APPLICATION_VERSION_KEY"
    }
}
