/*
 * Stores a switch lookup that converts each OfficialAccountFollowStatus ordinal into a small case
 * number.
 */
package com.solvarel.content.content.common;

import com.solvarel.content.model.business.OfficialAccountFollowStatus;


public final class FollowStatusMapping {
    /**
     * One slot per enum constant. FALSE maps to 1, TRUE to 2 and ALWAYS to 3, while any constant
     * that is not listed keeps the default 0.
     */
    public static final int[] $SwitchMap$com$veon$content$model$business$OfficialAccountFollowStatus = new int[OfficialAccountFollowStatus.values().length];

    static {
        $SwitchMap$com$veon$content$model$business$OfficialAccountFollowStatus[OfficialAccountFollowStatus.FALSE.ordinal()] = 1;
        $SwitchMap$com$veon$content$model$business$OfficialAccountFollowStatus[OfficialAccountFollowStatus.TRUE.ordinal()] = 2;
        $SwitchMap$com$veon$content$model$business$OfficialAccountFollowStatus[OfficialAccountFollowStatus.ALWAYS.ordinal()] = 3;
    }
}
