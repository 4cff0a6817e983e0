package com.solvarel.content

import com.google.gson.Gson
import com.solvarel.content.model.network.OfficialAccountsApi
import com.solvarel.firebase.remoteconfig.VeonRemoteConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Wires the Retrofit client behind OfficialAccountsApi: the content service (CMS) of the remote
 * config, with the app's HTTP client and Gson.
 */
class OfficialAccountsModule {

    companion object {

        /**
         * The base URL is read once, at provision time, so later remote config changes do not
         * reach this instance.
         */
        @JvmStatic
        fun provideOfficialAccountsApi(client: OkHttpClient, gson: Gson): OfficialAccountsApi =
                Retrofit.Builder()
                        .baseUrl(VeonRemoteConfig.getCmsApiBaseUrl())
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build()
                        .create(OfficialAccountsApi::class.java)
    }
}
