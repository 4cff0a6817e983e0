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

@kotlin.i(
        a = "\u00000\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J\u0012\u0010\u0002\u001a\u00020\u00032\b\b\u0001\u0010\u0004\u001a\u00020\u0005H'J\u000e\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\b0\u0007H'J\u0012\u0010\t\u001a\u00020\u00032\b\b\u0001\u0010\n\u001a\u00020\u000bH'J\u0014\u0010\f\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u000b0\r0\u0007H'J\u0012\u0010\u000e\u001a\u00020\u00032\b\b\u0001\u0010\n\u001a\u00020\u000bH'\u00a8\u0006\u000f",
        b = {"Lcom/solvarel/payment/api/PaymentOptionsApi;", "", "addOption", "Lio/reactivex/Completable;", "createPaymentMethodRequest", "Lcom/solvarel/payment/model/CreatePaymentMethodRequest;", "customerToken", "Lio/reactivex/Single;", "Lcom/solvarel/payment/model/CustomerToken;", "deleteOption", "paymentOption", "Lcom/solvarel/payment/model/PaymentOption;", "paymentOptions", "", "setDefaultOption", "payment"}
)
public interface PaymentOptionsApi {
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
