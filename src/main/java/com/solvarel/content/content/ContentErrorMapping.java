/*
 * Lookup table that maps each ContentError ordinal to a switch case number: FETCH_FAILED is 1,
 * UNKNOWN_TEMPLATE_ID is 2, and any other constant is 0.
 */
package com.solvarel.content.content;

import com.solvarel.content.content.mvi.ContentError;


public final class ContentErrorMapping {
    public static final int[] $SwitchMap$com$veon$content$content$mvi$ContentError = new int[ContentError.values().length];

    static {
        $SwitchMap$com$veon$content$content$mvi$ContentError[ContentError.FETCH_FAILED.ordinal()] = 1;
        $SwitchMap$com$veon$content$content$mvi$ContentError[ContentError.UNKNOWN_TEMPLATE_ID.ordinal()] = 2;
    }
}
