/*
 * Builds two lookup arrays, each sized from its enum's values() and indexed by ordinal. The three
 * listed SelectionType constants map to 1, 2 and 3 in order, as do the three listed
 * ConversationType constants, and any constant not listed stays 0.
 */
package com.solvarel.sharing.common;

import com.solvarel.common.SelectionType;
import com.solvarel.sharing.multisharing.ConversationType;

// Maps selection and conversation type ordinals to switch case indices.
public final class SelectionAndConversationSwitchMap {
    public static final int[] $SwitchMap$com$veon$common$SelectionType = new int[SelectionType.values().length];
    /**
     * Declared without an initializer, so its only assignment is the array created in the static
     * block below.
     */
    public static final int[] $SwitchMap$com$veon$sharing$multisharing$ConversationType;

    static {
        $SwitchMap$com$veon$common$SelectionType[SelectionType.SELECTION_NOT_VISIBLE.ordinal()] = 1;
        $SwitchMap$com$veon$common$SelectionType[SelectionType.IS_SELECTED.ordinal()] = 2;
        $SwitchMap$com$veon$common$SelectionType[SelectionType.NOT_SELECTED.ordinal()] = 3;
        $SwitchMap$com$veon$sharing$multisharing$ConversationType = new int[ConversationType.values().length];
        $SwitchMap$com$veon$sharing$multisharing$ConversationType[ConversationType.CONVERSATION.ordinal()] = 1;
        $SwitchMap$com$veon$sharing$multisharing$ConversationType[ConversationType.VEON_CONTACT.ordinal()] = 2;
        $SwitchMap$com$veon$sharing$multisharing$ConversationType[ConversationType.INTERNAL_CONTACT.ordinal()] = 3;
    }
}
