package com.solvarel.content.contentfull

import com.solvarel.content.contentfull.responses.ChannelsResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The content service behind the remote config's offers URL: its channels and the user's
 * subscriptions to them. Every call carries the user's bearer token.
 */
interface ContentfulApi {

    /**
     * Channels of the country, with the ids of the channels the user is subscribed to.
     */
    @GET("channels")
    fun getChannels(
            @Header("Authorization") accessToken: String,
            @Query("note") note: String?,
            @Query("country") countryIso: String
    ): Single<ChannelsResponse>

    @POST("subscriptions")
    fun subscribe(
            @Header("Authorization") accessToken: String,
            @Query("userId") userId: String?,
            @Query("profileId") profileId: String?,
            @Query("channelId") channelId: String,
            @Query("note") note: String?
    ): Completable

    @DELETE("subscriptions")
    fun unsubscribe(
            @Header("Authorization") accessToken: String,
            @Query("userId") userId: String?,
            @Query("profileId") profileId: String?,
            @Query("channelId") channelId: String,
            @Query("note") note: String?
    ): Completable
}
