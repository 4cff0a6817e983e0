/*
 * Closed, Java-serializable base for the results PaymentResponseMapper returns.
 */
package com.solvarel.payment.model

import java.io.Serializable

sealed class PaymentResponseWrapper : Serializable
