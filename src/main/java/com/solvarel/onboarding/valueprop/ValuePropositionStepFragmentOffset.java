package com.solvarel.onboarding.valueprop;

/**
 * Receives the scroll position and offset of a value proposition step.
 */
public interface ValuePropositionStepFragmentOffset {
    Companion COMPANION = Companion.INSTANCE;

    void setOffset(int position, float positionOffset);

    /**
     * Holds no members; the private constructor keeps INSTANCE, exposed as COMPANION, the only
     * instance.
     */
    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
