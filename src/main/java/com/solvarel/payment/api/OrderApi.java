/*
 * Retrofit interface to create, fetch, list and cancel orders. Each method returns an RxJava 2
 * Single or Completable, so the HTTP request is made on subscription.
 */
package com.solvarel.payment.api;

import com.solvarel.payment.model.CreateOrderRequest;
import com.solvarel.payment.model.OrderResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface OrderApi {
  /**
   * Every method carries this same static header, which Retrofit adds to the request; relative
   * paths such as v01/orders resolve against the Retrofit base URL.
   */
  @Headers(
          value = {"veon_dynamic_url:orderService"}
  )
  @POST(
          value = "v01/orders"
  )
  Single<OrderResponse> createOrder(@Body CreateOrderRequest createOrderRequest);

  @Headers(
          value = {"veon_dynamic_url:orderService"}
  )
  @GET(
          value = "v01/orders/{orderId}"
  )
  Single<OrderResponse> getOrder(@Path(value = "orderId") String orderId);

  @Headers(
          value = {"veon_dynamic_url:orderService"}
  )
  @GET(
          value = "v01/orders"
  )
  Single<List<OrderResponse>> getOrders();

  @Headers(
          value = {"veon_dynamic_url:orderService"}
  )
  @DELETE(
          value = "v01/orders/{orderId}"
  )
  Completable cancelOrder(@Path(value = "orderId") String orderId);
}
