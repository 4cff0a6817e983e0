/*
 * Assigns each UserProfileNavigationItem a case number by ordinal, from CHAT as 1 to SHARE_CONTACT
 * as 7, so switch statements over navigation items can branch on a compact int. The array is sized
 * from values(), so an item missing from this block maps to 0 and matches no listed case.
 */
package com.solvarel.userprofile.mvi;

import kotlin.Metadata;

@Metadata
public final class UserProfileNavigationSwitchMap {
    public static final int[] $SwitchMap$com$veon$userprofile$mvi$UserProfileNavigationItem = new int[UserProfileNavigationItem.values().length];

    static {
        $SwitchMap$com$veon$userprofile$mvi$UserProfileNavigationItem[UserProfileNavigationItem.CHAT.ordinal()] = 1;
        $SwitchMap$com$veon$userprofile$mvi$UserProfileNavigationItem[UserProfileNavigationItem.CALL.ordinal()] = 2;
        $SwitchMap$com$veon$userprofile$mvi$UserProfileNavigationItem[UserProfileNavigationItem.NEW_GROUP_CHAT.ordinal()] = 3;
        $SwitchMap$com$veon$userprofile$mvi$UserProfileNavigationItem[UserProfileNavigationItem.EDIT_USER.ordinal()] = 4;
        $SwitchMap$com$veon$userprofile$mvi$UserProfileNavigationItem[UserProfileNavigationItem.CLEAR_CONVERSATION.ordinal()] = 5;
        $SwitchMap$com$veon$userprofile$mvi$UserProfileNavigationItem[UserProfileNavigationItem.SEARCH_CHAT.ordinal()] = 6;
        $SwitchMap$com$veon$userprofile$mvi$UserProfileNavigationItem[UserProfileNavigationItem.SHARE_CONTACT.ordinal()] = 7;
    }
}
