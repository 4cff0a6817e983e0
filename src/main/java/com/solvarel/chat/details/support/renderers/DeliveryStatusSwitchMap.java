/*
 * The array is filled once, when the class loads, so a switch over a DeliveryStatus can index it
 * by ordinal and branch on fixed case numbers 1 to 7.
 */
package com.solvarel.chat.details.support.renderers;

import com.solvarel.chat.details.adapter.DeliveryStatus;

import kotlin.Metadata;

// Maps DeliveryStatus ordinals to the branch numbers used by when-expressions.
@Metadata
public final class DeliveryStatusSwitchMap {
   /**
    * The array is sized by the count of enum constants. A constant not set below keeps 0, which no
    * listed case uses.
    */
   public static final int[] $SwitchMap$com$veon$chat$details$adapter$DeliveryStatus = new int[DeliveryStatus.values().length];

   static {
      // Each case number is set by name, so READ maps to 3 whatever its ordinal is.
      $SwitchMap$com$veon$chat$details$adapter$DeliveryStatus[DeliveryStatus.NO_STATUS.ordinal()] = 1;
      $SwitchMap$com$veon$chat$details$adapter$DeliveryStatus[DeliveryStatus.DELIVERED.ordinal()] = 2;
      $SwitchMap$com$veon$chat$details$adapter$DeliveryStatus[DeliveryStatus.READ.ordinal()] = 3;
      $SwitchMap$com$veon$chat$details$adapter$DeliveryStatus[DeliveryStatus.SEND_STARTED.ordinal()] = 4;
      $SwitchMap$com$veon$chat$details$adapter$DeliveryStatus[DeliveryStatus.SEND_COMPLETE.ordinal()] = 5;
      $SwitchMap$com$veon$chat$details$adapter$DeliveryStatus[DeliveryStatus.SUBMITTED.ordinal()] = 6;
      $SwitchMap$com$veon$chat$details$adapter$DeliveryStatus[DeliveryStatus.SEND_ERROR.ordinal()] = 7;
   }
}
