/*
 * Enumerates element keys that Gson reads by their upper-case names; each constant also carries a
 * separate lower-case or camel-case key string.
 */
package com.solvarel.payment.model

import com.google.gson.annotations.SerializedName

enum class PaymentElementKey(val key: String) {
    @SerializedName("TITLE")
    TITLE("title"),
    @SerializedName("SUBTITLE")
    SUBTITLE("subtitle"),
    @SerializedName("OFFER_PRICE")
    OFFER_PRICE("offerPrice"),
    @SerializedName("BACKGROUND")
    BACKGROUND("background"),
    @SerializedName("RETAIL_PRICE")
    RETAIL_PRICE("retailPrice"),
    @SerializedName("TERMS_AND_CONDITIONS")
    TERMS_AND_CONDITIONS("terms_conditions"),
    @SerializedName("DESCRIPTION")
    DESCRIPTION("description");

    companion object
}
