package com.solvarel.content.model.network

import com.google.gson.annotations.SerializedName

/**
 * The publisher's answer to a dynamic promo request: its kind (QRCode, Link, Promocode) and the
 * URL or the code.
 */
data class DynamicPromoResponse(
    @SerializedName("type") val type: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("code") val code: String?
)
