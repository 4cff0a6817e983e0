/*
 * Builds, once at class load, a table from OrderStatusCode ordinals to the numbers 1 to 10, so
 * code can switch on a small fixed int instead of the enum constant.
 */
package com.solvarel.payment.order.receipt;

import com.solvarel.payment.model.OrderStatusCode;

import kotlin.Metadata;

// Maps each OrderStatusCode to its branch index in switch statements.
@Metadata
public final class OrderStatusCodeMapping
{
  /**
   * Sized to the count of enum constants so that any ordinal is a valid index; a constant not
   * assigned below keeps the default 0.
   */
  public static final int[] $SwitchMap$com$veon$payment$model$OrderStatusCode = new int[OrderStatusCode.values().length];

  static
  {
    // Example: indexing with ORDER_CANCELLED.ordinal() yields 2, whatever ordinal ORDER_CANCELLED
    // actually has.
    $SwitchMap$com$veon$payment$model$OrderStatusCode[OrderStatusCode.ORDER_DELIVERED.ordinal()] = 1;
    $SwitchMap$com$veon$payment$model$OrderStatusCode[OrderStatusCode.ORDER_CANCELLED.ordinal()] = 2;
    $SwitchMap$com$veon$payment$model$OrderStatusCode[OrderStatusCode.ORDER_CANCELLED_BY_MERCHANT.ordinal()] = 3;
    $SwitchMap$com$veon$payment$model$OrderStatusCode[OrderStatusCode.PAYMENT_FAILED.ordinal()] = 4;
    $SwitchMap$com$veon$payment$model$OrderStatusCode[OrderStatusCode.PAYMENT_INCOMPLETE.ordinal()] = 5;
    $SwitchMap$com$veon$payment$model$OrderStatusCode[OrderStatusCode.ORDER_EXPIRED.ordinal()] = 6;
    $SwitchMap$com$veon$payment$model$OrderStatusCode[OrderStatusCode.PAYMENT_PENDING.ordinal()] = 7;
    $SwitchMap$com$veon$payment$model$OrderStatusCode[OrderStatusCode.PAYMENT_ACCEPTED.ordinal()] = 8;
    $SwitchMap$com$veon$payment$model$OrderStatusCode[OrderStatusCode.ORDER_CONSUMED.ordinal()] = 9;
    $SwitchMap$com$veon$payment$model$OrderStatusCode[OrderStatusCode.ORDER_CREATED.ordinal()] = 10;
  }
}
