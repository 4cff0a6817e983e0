package com.solvarel.home.map.api

import com.solvarel.m3.model.M4Model
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The map service: friends and official accounts inside a bounding box (GeoJSON feature
 * collections), an official account's offers, and the user's location sharing setting.
 * Corners are "lat,lng".
 */
interface MapApi {

    @GET("map/v1/friends")
    fun getFriendsAroundMe(@Query("northWest") northWest: String,
                           @Query("southEast") southEast: String): Single<Response<ResponseBody>>

    @GET("map/v1/officialaccounts")
    fun getOfficialAccounts(@Query("northWest") northWest: String,
                            @Query("southEast") southEast: String): Single<Response<ResponseBody>>

    @GET("map/v1/officialaccounts/{id}/offers")
    fun getOffers(@Path("id") officialAccountId: String): Single<Response<List<M4Model>>>

    @GET("map/v1/location/sharing")
    fun getLocationSharing(): Single<Response<LocationShareRequest>>

    @PUT("map/v1/location/sharing")
    fun updateLocationSharing(@Body request: LocationShareRequest): Single<Response<ResponseBody>>
}
