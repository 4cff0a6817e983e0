package com.solvarel.onboarding.api

/**
 * The request carried no app installation id (HTTP 406).
 */
class AppInstallationIdNotProvidedException : RuntimeException()
