/*
 * Builds the Retrofit implementation of OrderApi from an injected base URL, OkHttp client and Gson
 * instance.
 */
package com.solvarel.payment.order

import com.google.gson.Gson
import com.solvarel.payment.api.OrderApi
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class OrderApiProvidesModule {

    /**
     * The Gson converter handles request and response bodies. The RxJava2 adapter lets OrderApi
     * methods return Rx types.
     */
    fun provideOrderApi(baseUrl: HttpUrl, client: OkHttpClient, gson: Gson): OrderApi {
        return Retrofit.Builder()
            .client(client)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(OrderApi::class.java)
    }
}
