package com.jaldatro.veon.sdk.onboarding.config

/**
 * Settings of the onboarding discovery step.
 */
interface DiscoveryConfig
