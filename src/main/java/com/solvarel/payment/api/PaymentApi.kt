/*
 * Declares the Retrofit calls of the payment service: create, read, patch and cancel a payment,
 * the last three by payment id. The first three return Single<Response<...>>, which Retrofit emits
 * for any HTTP status, leaving status checks to the caller; only network or parsing failures end
 * the Single with an error. cancelPayment returns a Completable, which Retrofit fails with an
 * HttpException on a non-2xx status.
 */
package com.solvarel.payment.api

import com.solvarel.payment.model.InitiatePaymentRequest
import com.solvarel.payment.model.PatchPaymentRequest
import com.solvarel.payment.model.PaymentApiResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Payments of orders. Answers come back whole (Response) so that PaymentResponseMapper can read
 * the error body of an HTTP 400.
 */
interface PaymentApi {
    @Headers("veon_dynamic_url:paymentService")
    @POST("v01/payments")
    fun initiatePayment(@Body initiatePaymentRequest: InitiatePaymentRequest): Single<Response<PaymentApiResponse>>

    @Headers("veon_dynamic_url:paymentService")
    @GET("v01/payments/{paymentId}")
    fun requestPaymentStatus(@Path("paymentId") paymentId: String): Single<Response<PaymentApiResponse>>

    @Headers("veon_dynamic_url:paymentService")
    @PATCH("v01/payments/{paymentId}")
    fun patchPayment(
        @Path("paymentId") paymentId: String,
        @Body patchPaymentRequest: PatchPaymentRequest
    ): Single<Response<PaymentApiResponse>>

    @Headers("veon_dynamic_url:paymentService")
    @DELETE("v01/payments/{paymentId}")
    fun cancelPayment(@Path("paymentId") paymentId: String): Completable
}
