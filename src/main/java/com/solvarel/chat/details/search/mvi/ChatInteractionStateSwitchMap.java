/*
 * Gives switches on ChatInteractionState a case number per constant, indexed by ordinal and filled
 * once when the class loads; constants not assigned below keep 0.
 */
package com.solvarel.chat.details.search.mvi;

import com.solvarel.chat.details.chat.mvi.ChatInteractionState;

/**
 * Maps {@link ChatInteractionState} ordinals to switch case indexes.
 */
@kotlin.Metadata
public final class ChatInteractionStateSwitchMap {
  public static final int[] $SwitchMap$com$veon$chat$details$chat$mvi$ChatInteractionState = new int[ChatInteractionState.values().length];

  static {
    $SwitchMap$com$veon$chat$details$chat$mvi$ChatInteractionState[ChatInteractionState.READ_ONLY.ordinal()] = 1;
    $SwitchMap$com$veon$chat$details$chat$mvi$ChatInteractionState[ChatInteractionState.CAN_INTERACT.ordinal()] = 2;
  }
}
