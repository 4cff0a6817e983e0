/*
 * Lists the order and payment states that Gson reads from JSON. Each SerializedName fixes the wire
 * string, so a constant can be renamed in Java without changing the text it maps to.
 */
package com.solvarel.payment.model;

import com.google.gson.annotations.SerializedName;

public enum OrderStatusCode {

    @SerializedName(value = "ORDER_CREATED") ORDER_CREATED,
    @SerializedName(value = "ORDER_DELIVERED") ORDER_DELIVERED,
    @SerializedName(value = "ORDER_CANCELLED") ORDER_CANCELLED,
    @SerializedName(value = "ORDER_EXPIRED") ORDER_EXPIRED,
    @SerializedName(value = "ORDER_CANCELLED_BY_MERCHANT") ORDER_CANCELLED_BY_MERCHANT,
    @SerializedName(value = "ORDER_CONSUMED") ORDER_CONSUMED,
    @SerializedName(value = "PAYMENT_FAILED") PAYMENT_FAILED,
    @SerializedName(value = "PAYMENT_ACCEPTED") PAYMENT_ACCEPTED,
    @SerializedName(value = "PAYMENT_INCOMPLETE") PAYMENT_INCOMPLETE,
    @SerializedName(value = "PAYMENT_PENDING") PAYMENT_PENDING
}
