/*
 * Declares Retrofit endpoints for collections, publisher messages and posts, the user feed,
 * official accounts and follow subscriptions. Some methods return a Retrofit Call and others an
 * RxJava Single or Completable, so each caller must use the matching style. Every method sends a
 * country query parameter.
 */
package com.solvarel.content.model.network

import com.solvarel.m3.model.M4Model
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OfficialAccountsApi {



    /**
     * Returns a Call, unlike getCollectionById, so no request is sent until the caller executes or
     * enqueues it.
     */
    @GET("collection-manager/oam/v01/collections/details/{collectionId}")
    fun getCollectionFeed(
            @Path("collectionId") collectionId: String,
            @Query("country") countryCode: String
    ) : Call<List<M4Model>>
    @GET("collection-manager/oam/v01/collections/{collectionId}")
    fun getCollectionById(
            @Path("collectionId") collectionId: String,
            @Query("country") country: String
    ): Single<M4Model>

    @GET("collection-manager/oam/v01/collections")
    fun getCollections(
            @Query("country") country: String
    ): Call<List<M4Model>>

    /**
     * Callers that omit amount send num=3.
     */
    @GET("collection-manager/oam/v01/collections/suggested")
    fun getSuggestedCollections(
            @Query("country") country: String,
            @Query("num") amount: Int = 3
    ): Single<List<M4Model>>

    /**
     * The fixed context query in the path is sent together with the annotated queries, so the
     * request carries context=channel, contextId and country.
     */
    @GET("cms-publisher-hot-engine/cms/v01/messages?context=channel")
    fun getContentsForChannel(
            @Query("contextId") channelId: String,
            @Query("country") countryCode: String
    ): Single<List<ContentM3Model>>

    @GET("cms-publisher-hot-engine/cms/v01/messages?context=chatStream")
    fun getLatestChannelContent(
            @Query("country") countryCode: String
    ): Single<List<ContentM3Model>>

    @GET("cms-publisher-hot-engine/cms/v01/messages?context=officialAccount")
    fun getOfficialAccountFeed(
            @Query("contextId") officialAccountId: String,
            @Query("country") countryCode: String
    ): Call<List<M4Model>>

    @GET("feeds-service/publisher-feeds/v01/user-feeds")
    fun getFirstPageOfTheFeed(
            @Query("country") countryCode: String
    ): Call<List<M4Model>>

    /**
     * Both context and contextId are fixed in the path, so only the country varies between calls.
     */
    @GET("cms-publisher-hot-engine/cms/v01/messages?context=collection&contextId=dailyDose")
    fun getDailyDose(
            @Query("country") countryCode: String
    ): Single<List<ContentM3Model>>

    @GET("cms-publisher-hot-engine/cms/v01/posts/{contentId}")
    fun getContentById(
            @Path("contentId") contentId: String,
            @Query("country") countryCode: String
    ): Single<ContentM3Model>

    /**
     * Fetches a post by the same id as getContentById, but under the m4 path segment, and decodes
     * it as M4Model.
     */
    @GET("cms-publisher-hot-engine/cms/v01/m4/posts/{contentId}")
    fun getContentM4ById(
            @Path("contentId") contentId: String,
            @Query("country") countryCode: String
    ): Single<M4Model>

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null userId sends no userId
     * at all.
     */
    @DELETE("user-interaction/subscription")
    fun unfollowOfficialAccount(
            @Query("channelId") officialAccountId: String,
            @Query("userId") userId: String?,
            @Query("countryId") countryId: String,
            @Query("country") country: String
    ): Completable

    /**
     * Takes the same queries as unfollowOfficialAccount; only the HTTP method differs, POST here
     * and DELETE there, on the same path.
     */
    @POST("user-interaction/subscription")
    fun followOfficialAccount(
            @Query("channelId") officialAccountId: String,
            @Query("userId") userId: String?,
            @Query("countryId") countryId: String,
            @Query("country") country: String
    ): Completable

    @GET("official-accounts/oam/v01/official-accounts/suggested/list")
    fun getSuggestedOfficialAccounts(
            @Query("country") country: String,
            @Query("num") amount: Int = 3
    ): Single<List<M4Model>>

    @GET("official-accounts/oam/v01/official-accounts/{officialAccountId}")
    fun getOfficialAccountById(
            @Path("officialAccountId") officialAccountId: String,
            @Query("country") countryCode: String
    ): Single<OfficialAccountM3Model>

    /**
     * The empty companion object lets other code declare extension functions on
     * OfficialAccountsApi.Companion.
     */
    companion object
}
