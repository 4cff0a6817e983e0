/*
 * Holds a table from each SavingMediaState ordinal to a small case number, filled once when the
 * class loads, so a switch can branch on that number instead of on the enum itself.
 */
package com.solvarel.chat.details.search;

import com.solvarel.chat.details.chat.mvi.SavingMediaState;

/**
 * Maps {@link SavingMediaState} ordinals to switch case indexes.
 */
@kotlin.Metadata
public final class SavingMediaStateSwitchMap {
  /**
   * The array is sized to the enum's constant count; any constant not assigned below keeps the
   * default 0.
   */
  public static final int[] $SwitchMap$com$veon$chat$details$chat$mvi$SavingMediaState = new int[SavingMediaState.values().length];

  static {
    $SwitchMap$com$veon$chat$details$chat$mvi$SavingMediaState[SavingMediaState.IN_PROGRESS.ordinal()] = 1;
    $SwitchMap$com$veon$chat$details$chat$mvi$SavingMediaState[SavingMediaState.FAILED.ordinal()] = 2;
    $SwitchMap$com$veon$chat$details$chat$mvi$SavingMediaState[SavingMediaState.SUCCESS.ordinal()] = 3;
  }
}
