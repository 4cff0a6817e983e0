/*
 * Maps a Retrofit payment response to a PaymentResponseWrapper: success with a body gives
 * PaymentResponse, HTTP 400 gives PaymentFailedWithStatus from the error body, anything else
 * throws HttpException.
 */
package com.solvarel.payment.model

import com.solvarel.common.response.ParserProvider
import com.solvarel.common.response.getErrorBodyAs
import retrofit2.HttpException
import retrofit2.Response

class PaymentResponseMapper(private val parserProvider: ParserProvider) {

    fun map(response: Response<PaymentApiResponse>): PaymentResponseWrapper = when {
        // A successful reply with a null body skips this branch and, not being 400, throws.
        response.isSuccessful && response.body() != null -> {
            val apiResponse = response.body()!!
            PaymentResponse(apiResponse.id, apiResponse.status, apiResponse.threeDSecure)
        }
        response.code() == HTTP_CODE_400 -> {
            // If getErrorBodyAs returns null, the !! throws NullPointerException.
            response.getErrorBodyAs(parserProvider, PaymentApiErrorResponse::class.java)!!
                .run {
                    PaymentFailedWithStatus(this.status)
                }
        }
        else -> throw HttpException(response)
    }

    private companion object {
        const val HTTP_CODE_400 = 400
    }
}
