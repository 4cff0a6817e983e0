package com.solvarel.onboarding.email2fa

import com.solvarel.analytics.core.AnalyticsService
import javax.inject.Inject

/**
 * Holds the analytics service for the recovery of an account whose email can't be reached;
 * RecoverNoEmailAccountComponent injects it.
 */
class Email2faTracker {

    @Inject
    lateinit var analyticsService: AnalyticsService
}
