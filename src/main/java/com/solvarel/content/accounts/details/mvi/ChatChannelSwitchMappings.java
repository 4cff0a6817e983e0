/*
 * Maps each ChatChannel constant's ordinal() to a case number for switch statements. CWM becomes
 * 1, CWP becomes 2, and any other constant stays 0. The table is filled once, when the class
 * loads.
 */
package com.solvarel.content.accounts.details.mvi;

import com.solvarel.content.common.feedAdapter.ChatChannel;

public final class ChatChannelSwitchMappings {
    public static final int[] $SwitchMap$com$veon$content$common$feedAdapter$ChatChannel = new int[ChatChannel.values().length];

    static {
        $SwitchMap$com$veon$content$common$feedAdapter$ChatChannel[ChatChannel.CWM.ordinal()] = 1;
        $SwitchMap$com$veon$content$common$feedAdapter$ChatChannel[ChatChannel.CWP.ordinal()] = 2;
    }
}
