/*
 * Holds a lookup table that turns each Error constant's ordinal into a small case number for
 * switch statements; the table is filled once when the class initializes.
 */
package com.solvarel.content.content.story;

// Maps Error ordinals to the case indices used by switches over Error.
public final class StoryErrorSwitchMap {
    public static final int[] $SwitchMap$com$veon$content$content$story$mvi$Error = new int[com.solvarel.content.content.story.mvi.Error.values().length];

    static {
        // Case numbers start at 1. Slots for constants not listed here keep the array default of
        // 0, which none of these cases uses.
        $SwitchMap$com$veon$content$content$story$mvi$Error[com.solvarel.content.content.story.mvi.Error.DbRequest.ordinal()] = 1;
        $SwitchMap$com$veon$content$content$story$mvi$Error[com.solvarel.content.content.story.mvi.Error.Data.ordinal()] = 2;
        $SwitchMap$com$veon$content$content$story$mvi$Error[com.solvarel.content.content.story.mvi.Error.Following.ordinal()] = 3;
    }
}
