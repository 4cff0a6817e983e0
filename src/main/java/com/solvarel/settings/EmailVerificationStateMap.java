/*
 * Table from UserEmailVerificationState ordinals to branch numbers 1 to 3 for VERIFIED,
 * NOT_VERIFIED and NOT_DEFINED, filled when the class is initialized.
 */
package com.solvarel.settings;

import kotlin.Metadata;

// Ordinal lookup table for when-expressions over UserEmailVerificationState.
@Metadata
public final class EmailVerificationStateMap
{
  /**
   * Indexing by ordinal keeps the table correct if the enum constants are reordered, since the
   * ordinals are read at initialization.
   */
  public static final int[] $SwitchMap$com$veon$settings$UserEmailVerificationState = new int[UserEmailVerificationState.values().length];

  static {
    $SwitchMap$com$veon$settings$UserEmailVerificationState[UserEmailVerificationState.VERIFIED.ordinal()] = 1;
    $SwitchMap$com$veon$settings$UserEmailVerificationState[UserEmailVerificationState.NOT_VERIFIED.ordinal()] = 2;
    $SwitchMap$com$veon$settings$UserEmailVerificationState[UserEmailVerificationState.NOT_DEFINED.ordinal()] = 3;
  }
}
