package com.solvarel.payment.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What the issuer's 3-D Secure page needs: where to go, how, and the fields to send there.
 */
data class ThreeDSecure(
    @SerializedName("acsUrl")
    val acsUrl: String,
    @SerializedName("method")
    val method: HttpMethod = HttpMethod.POST,
    @SerializedName("paReq")
    val paReq: String? = null,
    @SerializedName("md")
    val md: String? = null
) : Serializable
