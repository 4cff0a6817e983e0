/*
 * Retrofit interface to payment-method endpoints: fetch a customer token, list saved options, add,
 * delete and set a default option. Each call returns an RxJava 2 Single or Completable.
 */
package com.solvarel.payment.api;

import com.solvarel.payment.model.CreatePaymentMethodRequest;
import com.solvarel.payment.model.CustomerToken;
import com.solvarel.payment.model.PaymentOption;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface PaymentOptionsApi {
  /**
   * The isLinked=false query is fixed in the path string, so every token request sends that value.
   */
  @GET(
          value = "v01/client-token?isLinked=false"
  )
  @Headers(
          value = {"veon_dynamic_url:paymentMethodManagement"}
  )
  Single<CustomerToken> customerToken();

  @Headers(
          value = {"veon_dynamic_url:paymentMethodManagement"}
  )
  @GET(
          value = "v01/payment-methods"
  )
  Single<List<PaymentOption>> paymentOptions();

  /**
   * Add, delete and set-default all use the path v01/payment-method, and only the HTTP method
   * tells them apart.
   */
  @Headers(
          value = {"veon_dynamic_url:paymentMethodManagement"}
  )
  @POST(
          value = "v01/payment-method"
  )
  Completable addOption(@Body CreatePaymentMethodRequest createPaymentMethodRequest);

  @Headers(
          value = {"veon_dynamic_url:paymentMethodManagement"}
  )
  @HTTP(
          path = "v01/payment-method",
          hasBody = true,
          method = "DELETE"
  )
  Completable deleteOption(@Body PaymentOption paymentOption);

  @Headers(
          value = {"veon_dynamic_url:paymentMethodManagement"}
  )
  @PUT(
          value = "v01/payment-method"
  )
  Completable setDefaultOption(@Body PaymentOption paymentOption);
}
