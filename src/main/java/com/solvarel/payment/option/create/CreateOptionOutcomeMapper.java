/*
 * Static lookup array, filled once when the class initializes, that maps a CreateOptionOutcome
 * ordinal to a small case number.
 */
package com.solvarel.payment.option.create;

import com.solvarel.payment.model.CreateOptionOutcome;

// Ordinal-to-case table used when switching over CreateOptionOutcome.
public final class CreateOptionOutcomeMapper {
  /**
   * The array is sized to the enum's constant count, and any constant not assigned below keeps
   * Java's default 0. For example, the slot at FAILURE's ordinal holds 2.
   */
  public static final int[] $SwitchMap$com$veon$payment$model$CreateOptionOutcome = new int[CreateOptionOutcome.values().length];

  static {
    $SwitchMap$com$veon$payment$model$CreateOptionOutcome[CreateOptionOutcome.NONE.ordinal()] = 1;
    $SwitchMap$com$veon$payment$model$CreateOptionOutcome[CreateOptionOutcome.FAILURE.ordinal()] = 2;
    $SwitchMap$com$veon$payment$model$CreateOptionOutcome[CreateOptionOutcome.CARD_SUBMISSION_PROGRESS.ordinal()] = 3;
    $SwitchMap$com$veon$payment$model$CreateOptionOutcome[CreateOptionOutcome.FORM_SUBMISSION_PROGRESS.ordinal()] = 4;
  }
}
