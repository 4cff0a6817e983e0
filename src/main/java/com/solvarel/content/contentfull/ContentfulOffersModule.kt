/*
 * Builds the Retrofit client for the Contentful offers service. An OkHttp interceptor adds an
 * accept-language header to each request, and the API factory attaches that interceptor to a
 * client together with scalar and Jackson converters and an RxJava2 call adapter. The base URL is
 * read from remote config. Both providers are JVM static functions on the companion object.
 */
package com.solvarel.content.contentfull

import com.fasterxml.jackson.databind.ObjectMapper
import com.solvarel.firebase.remoteconfig.VeonRemoteConfig
import com.solvarel.identity.IdentityRepository
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class ContentfulOffersModule {

    companion object {
        private const val HEADER_ACCEPT_LANGUAGE = "accept-language"

        @JvmStatic
        fun provideHeaderInterceptor(identityRepository: IdentityRepository): Interceptor = Interceptor { chain ->
            chain.request().newBuilder()
                    .run {
                        // The header is added only when the identity has a profile id. Its value
                        // is the device's default locale tag, not the profile id; for example, an
                        // en-US locale gives "en-US".
                        identityRepository.identity.profileId?.let { header(HEADER_ACCEPT_LANGUAGE, Locale.getDefault().toLanguageTag()) }
                        // The builder is returned explicitly because the let result is null when
                        // there is no profile id.
                        this
                    }
                    .build()
                    .let(chain::proceed)
        }

        @JvmStatic
        fun provideContentfulOffersApi(headerInterceptor: Interceptor, objectMapper: ObjectMapper): ContentfulApi =
                VeonRemoteConfig.getContentfulOffersUrl()
                        .let { baseUrl ->
                            val okhttpBuilder = OkHttpClient.Builder()
                            // Every request made through this client passes through the header
                            // interceptor.
                            okhttpBuilder.addInterceptor(headerInterceptor)
                            // Retrofit tries converter factories in the order they are added, so
                            // scalar types such as String are read as plain text before Jackson
                            // handles the other bodies.
                            Retrofit.Builder()
                                    .baseUrl(baseUrl)
                                    .addConverterFactory(ScalarsConverterFactory.create())
                                    .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                                    .client(okhttpBuilder.build())
                                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                    .build()
                                    .create(ContentfulApi::class.java)
                        }
    }
}
