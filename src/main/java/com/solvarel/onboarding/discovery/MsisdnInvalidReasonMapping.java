/*
 * Holds a lookup table used when a switch runs over MsisdnInvalidReason. A switch reads the table
 * at reason.ordinal() and jumps to the case with that number.
 */
package com.solvarel.onboarding.discovery;

import com.solvarel.onboarding.utils.MsisdnInvalidReason;

import kotlin.Metadata;

// Maps MsisdnInvalidReason ordinals to the case indexes of a switch over them.
@Metadata
public final class MsisdnInvalidReasonMapping
{
  /**
   * The array is sized to the number of MsisdnInvalidReason constants. Any constant not filled in
   * below keeps the default 0, which matches no case, so a switch on it takes its default branch.
   */
  public static final int[] $SwitchMap$com$veon$onboarding$utils$MsisdnInvalidReason = new int[MsisdnInvalidReason.values().length];
  
  static
  {
    // OTHER maps to case 1, MINIMUM_UNIQUE_CHARACTERS_NOT_MET to case 2 and MAXIMUM_EXCEEDED to
    // case 3, keyed by ordinal so the table follows the enum's declared order.
    $SwitchMap$com$veon$onboarding$utils$MsisdnInvalidReason[MsisdnInvalidReason.OTHER.ordinal()] = 1;
    $SwitchMap$com$veon$onboarding$utils$MsisdnInvalidReason[MsisdnInvalidReason.MINIMUM_UNIQUE_CHARACTERS_NOT_MET.ordinal()] = 2;
    $SwitchMap$com$veon$onboarding$utils$MsisdnInvalidReason[MsisdnInvalidReason.MAXIMUM_EXCEEDED.ordinal()] = 3;
  }
}
