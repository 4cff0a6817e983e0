package com.solvarel.onboarding.verification

import javax.inject.Inject

/**
 * Analytics tracker of the SMS verification step of the onboarding, one per app component. The step's own
 * analytics holder sends its events; this tracker only keeps the step in the graph.
 */
class VerificationTracker @Inject constructor()
