/*
 * Closed base type for payment meta attribute results, NoMetaAttrs among them.
 */
package com.solvarel.payment.model

sealed class PaymentsMetaAttrs
