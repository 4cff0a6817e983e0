/*
 * HTTP method, written as GET or POST in JSON, used by ThreeDSecure.
 */
package com.solvarel.payment.model

import com.google.gson.annotations.SerializedName

enum class HttpMethod {
    @SerializedName("GET")
    GET,
    @SerializedName("POST")
    POST
}
