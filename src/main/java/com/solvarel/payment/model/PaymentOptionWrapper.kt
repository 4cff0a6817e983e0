/*
 * Closed, Java-serializable common base type for payment option variants.
 */
package com.solvarel.payment.model

import java.io.Serializable

sealed class PaymentOptionWrapper : Serializable
