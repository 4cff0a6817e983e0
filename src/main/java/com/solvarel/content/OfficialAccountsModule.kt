package com.solvarel.content

import com.google.gson.Gson
import com.solvarel.content.model.network.OfficialAccountsApi
import com.solvarel.firebase.remoteconfig.VeonRemoteConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Provides the content service's (CMS) official accounts API, on the base URL the remote config
 * names, read once at provision time.
 */
object OfficialAccountsModule {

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
