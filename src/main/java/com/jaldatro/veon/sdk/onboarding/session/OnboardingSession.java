package com.jaldatro.veon.sdk.onboarding.session;

/**
 * The state of one onboarding run, as the application component hands it out.
 */
public interface OnboardingSession {
}
