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

@kotlin.i(
        a = "\0.\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010 \n\0\bf\u0018\u00002\u00020\u0001J\u0012\u0010\u0002\u001a\u00020\u00032\b\b\u0001\u0010\u0004\u001a\u00020\u0005H'J\u0018\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\b0\u00072\b\b\u0001\u0010\t\u001a\u00020\nH'J\u0018\u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\b0\u00072\b\b\u0001\u0010\u0004\u001a\u00020\u0005H'J\u0014\u0010\f\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\b0\r0\u0007H'\u00a8\u0006\u000e",
        b = {"Lcom/solvarel/payment/api/OrderApi;", "", "cancelOrder", "Lio/reactivex/Completable;", "orderId", "", "createOrder", "Lio/reactivex/Single;", "Lcom/solvarel/payment/model/OrderResponse;", "createOrderRequest", "Lcom/solvarel/payment/model/CreateOrderRequest;", "getOrder", "getOrders", "", "payment"}
)
public interface OrderApi {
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
