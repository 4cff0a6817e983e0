package com.solvarel.launch.providers

/**
 * The force update level set in remote config: NONE lets the app start, SOFT shows the update
 * screen with a skip button, HARD shows it without one.
 */
enum class ForceUpdateStatus(val remoteValue: String) {
    NONE("none"),
    SOFT("soft"),
    HARD("hard");

    companion object {

        /**
         * Unknown or empty values read as NONE.
         */
        @JvmStatic
        fun fromRemoteValue(value: String?): ForceUpdateStatus =
                values().firstOrNull { it.remoteValue.equals(value?.trim(), ignoreCase = true) } ?: NONE
    }
}
