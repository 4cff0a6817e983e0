package com.solvarel.onboarding.api

import com.google.gson.annotations.SerializedName

/**
 * The tokens of the account just created.
 */
data class CreateAccountResponse @com.fasterxml.jackson.annotation.JsonCreator constructor(
    @SerializedName("access_token") @com.fasterxml.jackson.annotation.JsonProperty("access_token") val accessToken: String,
    @SerializedName("refresh_token") @com.fasterxml.jackson.annotation.JsonProperty("refresh_token") val refreshToken: String,
    @SerializedName("expires_in") @com.fasterxml.jackson.annotation.JsonProperty("expires_in") val expiresIn: Long)
