/*
 * Dagger module that provides the map feature's Retrofit API, router and repository. The provider
 * methods sit in a companion object and are marked @JvmStatic, so Dagger can call them as static
 * methods of the abstract module class.
 */
package com.solvarel.home.map

import android.content.Context
import com.google.gson.Gson
import com.solvarel.common.prefs.Prefs
import com.solvarel.home.map.api.MapApi
import com.solvarel.home.map.data.MapRepository
import com.solvarel.navigation.NavigatorHolder
import dagger.Module
import dagger.Provides
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
abstract class VeonMapModule {
    companion object {
        @Provides
        @JvmStatic
        fun provideMapsApi(baseUrl: HttpUrl, client: OkHttpClient, gson: Gson): MapApi = Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(MapApi::class.java)

        @Provides
        @JvmStatic
        fun provideRouter(navigatorHolder: NavigatorHolder, context: Context) = VeonMapRouter(navigatorHolder, context)

        @Provides
        @JvmStatic
        fun provideMapRepository(pref: Prefs, mapApi: MapApi): MapRepository {
            return MapRepository(pref, mapApi);
        }
    }
}
