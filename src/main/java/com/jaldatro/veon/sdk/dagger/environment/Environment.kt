package com.jaldatro.veon.sdk.dagger.environment

/**
 * One backend environment the SDK can be pointed at.
 */
interface Environment {
    /** The name of the backend environment, e.g. "production". */
    val name: String
}
