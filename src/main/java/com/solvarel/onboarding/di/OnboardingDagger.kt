package com.solvarel.onboarding.di

import javax.inject.Scope

/**
 * Dagger annotations of the onboarding graph.
 */
object OnboardingDagger {

    /**
     * One instance per OnboardingComponentV2, which lives from the start of onboarding until
     * OnboardingActivity finishes.
     */
    @Scope
    @MustBeDocumented
    @Retention(AnnotationRetention.RUNTIME)
    annotation class OnboardingScope
}
