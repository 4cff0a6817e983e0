/*
 * Holds two lookup tables that turn enum constants into small case numbers, indexed by each
 * constant's ordinal(), so a switch over ErrorTypes or OfficialAccountFollowStatus can branch on
 * plain ints. Both arrays are sized from values().length and filled once, in the static
 * initializer, when the class loads.
 */
package com.solvarel.content.accounts.details;

import com.solvarel.content.accounts.details.mvi.ErrorTypes;
import com.solvarel.content.model.business.OfficialAccountFollowStatus;

public final class AccountDetailsSwitchMappings {
    public static final int[] $SwitchMap$com$veon$content$accounts$details$mvi$ErrorTypes = new int[ErrorTypes.values().length];
    public static final int[] $SwitchMap$com$veon$content$model$business$OfficialAccountFollowStatus;

    static {
        // Follow maps to 1 and Data to 2. Any other ErrorTypes constant keeps the default 0, which
        // matches no numbered case.
        $SwitchMap$com$veon$content$accounts$details$mvi$ErrorTypes[ErrorTypes.Follow.ordinal()] = 1;
        $SwitchMap$com$veon$content$accounts$details$mvi$ErrorTypes[ErrorTypes.Data.ordinal()] = 2;
        $SwitchMap$com$veon$content$model$business$OfficialAccountFollowStatus = new int[OfficialAccountFollowStatus.values().length];
        // ALWAYS, TRUE and FALSE map to 1, 2 and 3. The arrays are public, so every switch reading
        // them shares these exact values.
        $SwitchMap$com$veon$content$model$business$OfficialAccountFollowStatus[OfficialAccountFollowStatus.ALWAYS.ordinal()] = 1;
        $SwitchMap$com$veon$content$model$business$OfficialAccountFollowStatus[OfficialAccountFollowStatus.TRUE.ordinal()] = 2;
        $SwitchMap$com$veon$content$model$business$OfficialAccountFollowStatus[OfficialAccountFollowStatus.FALSE.ordinal()] = 3;
    }
}
