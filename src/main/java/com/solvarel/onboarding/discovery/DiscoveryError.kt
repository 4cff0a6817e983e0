package com.solvarel.onboarding.discovery

/** Errors the discovery screen shows in its error layout (Serializable, as the layout takes them). */
enum class DiscoveryError {
    GENERAL_REFRESH_ENDPOINT_ERROR
}
