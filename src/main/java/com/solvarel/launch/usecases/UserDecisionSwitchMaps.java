/*
 * Gives switches over UserDecisionState a fixed int per constant, indexed by ordinal: UNKNOWN is
 * 1, RESET is 2, DENIED is 3, and every other state keeps the default of 0.
 */
package com.solvarel.launch.usecases;

import com.solvarel.consents.models.UserDecisionState;

import kotlin.Metadata;

// Ordinal lookup table used by switches over UserDecisionState
@Metadata
public final class UserDecisionSwitchMaps {
    public static final int[] $SwitchMap$com$veon$consents$models$UserDecisionState = new int[UserDecisionState.values().length];

    static {
        $SwitchMap$com$veon$consents$models$UserDecisionState[UserDecisionState.UNKNOWN.ordinal()] = 1;
        $SwitchMap$com$veon$consents$models$UserDecisionState[UserDecisionState.RESET.ordinal()] = 2;
        $SwitchMap$com$veon$consents$models$UserDecisionState[UserDecisionState.DENIED.ordinal()] = 3;
    }
}
