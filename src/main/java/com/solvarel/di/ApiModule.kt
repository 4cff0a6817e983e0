/*
 * Supplies Dagger bindings for HTTP access: a configured Jackson ObjectMapper, JSON converter
 * factories, RxJava 1 and RxJava 2 call adapter factories, Retrofit instances assembled from them,
 * and a TokenManagementApi. The Retrofit providers take the base URL, converter and OkHttpClient
 * from the graph. provideTokenManagementApi instead builds its own OkHttpClient from the timeouts
 * and interceptors it is given. provideJacksonConverterFactory consumes the mapper made by
 * provideObjectMapper.
 */
package com.solvarel.di

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.PropertyAccessor
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.jaldatro.veon.sdk.retrofit.TokenManagementApi
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

@Module
class ApiModule {

    @Provides
    fun provideTokenInterceptorGsonRetrofit(
            baseUrl: HttpUrl,
            converterFactory: Converter.Factory,
            rxJava2CallAdapterFactory: RxJava2CallAdapterFactory,
            rxJavaCallAdapterFactory: RxJavaCallAdapterFactory,
            okHttpClient: OkHttpClient): Retrofit {
        // Both RxJava adapter factories are registered, so service methods may return either
        // RxJava 1 or RxJava 2 types. Retrofit asks factories in the order added, and each claims
        // only its own library's types.
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .addCallAdapterFactory(rxJava2CallAdapterFactory)
                .client(okHttpClient)
                .build()

    }

    @Provides
    fun provideTokenInterceptorJacksonRetrofit(
            baseUrl: HttpUrl,
            converterFactory: Converter.Factory,
            rxJava2CallAdapterFactory: RxJava2CallAdapterFactory,
            rxJavaCallAdapterFactory: RxJavaCallAdapterFactory,
            okHttpClient: OkHttpClient): Retrofit {
        // Built exactly like the Retrofit above, so the JSON converter it gets depends only on the
        // Converter.Factory the graph passes in.
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .addCallAdapterFactory(rxJava2CallAdapterFactory)
                .client(okHttpClient)
                .build()
    }

    @Provides
    fun provideObjectMapper(): ObjectMapper {
        // Jackson reads and writes fields of any visibility and ignores getters and is-getters, so
        // the JSON follows the declared fields. Unknown JSON properties are skipped instead of
        // failing the parse, and dates are written as text, not numeric timestamps.
        return ObjectMapper()
                .configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false)
                .setVisibility(PropertyAccessor.IS_GETTER, JsonAutoDetect.Visibility.NONE)
                .setVisibility(PropertyAccessor.GETTER, JsonAutoDetect.Visibility.NONE)
                .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    }

    @Provides
    fun provideJacksonConverterFactory(objectMapper: ObjectMapper): Converter.Factory {
        // Bodies are serialized and parsed with the mapper above, so its visibility and feature
        // settings apply to every request and response.
        return JacksonConverterFactory.create(objectMapper)
    }

    @Provides
    fun provideGsonConverterFactory(): Converter.Factory {
        // Uses a default Gson instance, unlike the Jackson factory, which takes the configured
        // mapper.
        return GsonConverterFactory.create()
    }

    @Provides
    fun provideRxJavaCallAdapterFactory(): RxJavaCallAdapterFactory {
        return RxJavaCallAdapterFactory.create()
    }

    @Provides
    fun provideRxJava2CallAdapterFactory(): RxJava2CallAdapterFactory {
        return RxJava2CallAdapterFactory.create()
    }

    @Provides
    fun provideTokenManagementApi(
            connectTimeoutInSeconds: Long,
            readTimeoutInSeconds: Long,
            dynamicUrlInterceptor: Interceptor,
            loggingInterceptor: HttpLoggingInterceptor,
            baseUrl: HttpUrl,
            converterFactory: Converter.Factory,
            rxJava2CallAdapterFactory: RxJava2CallAdapterFactory,
            rxJavaCallAdapterFactory: RxJavaCallAdapterFactory): TokenManagementApi {
        // The client is built here rather than injected, so these timeouts and interceptors apply
        // only to TokenManagementApi calls.
        val okHttpClient =
                with(OkHttpClient.Builder()) {
                    connectTimeout(connectTimeoutInSeconds, TimeUnit.SECONDS)
                            .readTimeout(readTimeoutInSeconds, TimeUnit.SECONDS)
                            .addInterceptor(dynamicUrlInterceptor)
                    // As a network interceptor, logging sees each request as it is sent, after
                    // application interceptors such as the one added above have run.
                    addNetworkInterceptor(loggingInterceptor)
                    build()
                }

        // create() returns a Retrofit-generated implementation of TokenManagementApi backed by the
        // client above.
        val api = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .addCallAdapterFactory(rxJava2CallAdapterFactory)
                .client(okHttpClient)
                .build()
                .create(TokenManagementApi::class.java)

        return api
    }

}
