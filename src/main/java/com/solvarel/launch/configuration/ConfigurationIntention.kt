package com.solvarel.launch.configuration

sealed class ConfigurationIntention {
    /** Sent when the screen starts: runs the install or upgrade. */
    object Initial : ConfigurationIntention()

    /** Sent from the error views: runs it again. */
    object Retry : ConfigurationIntention()
}
