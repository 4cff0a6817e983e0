/*
 * Holds a lookup table that turns the ordinal of each OfficialAccountFollowStatus constant into a
 * fixed case number, so that switch code can branch on it.
 */
package com.solvarel.content.common.feedAdapter;

import com.solvarel.content.model.business.OfficialAccountFollowStatus;

public final class FeedFollowStatusMapping {
    /**
     * Sized from values() so every constant has a slot. FALSE is 1, TRUE is 2, ALWAYS is 3, and
     * any other constant reads 0.
     */
    public static final int[] $SwitchMap$com$veon$content$model$business$OfficialAccountFollowStatus = new int[OfficialAccountFollowStatus.values().length];

    static {
        $SwitchMap$com$veon$content$model$business$OfficialAccountFollowStatus[OfficialAccountFollowStatus.FALSE.ordinal()] = 1;
        $SwitchMap$com$veon$content$model$business$OfficialAccountFollowStatus[OfficialAccountFollowStatus.TRUE.ordinal()] = 2;
        $SwitchMap$com$veon$content$model$business$OfficialAccountFollowStatus[OfficialAccountFollowStatus.ALWAYS.ordinal()] = 3;
    }
}
