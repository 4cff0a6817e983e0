package com.solvarel.onboarding.discovery

import javax.inject.Inject

/**
 * Analytics tracker of the phone number (discovery) step of the onboarding, one per app component. The step's own
 * analytics holder sends its events; this tracker only keeps the step in the graph.
 */
class DiscoveryTracker @Inject constructor()
