package com.solvarel.onboarding.api

import com.google.gson.annotations.SerializedName

/**
 * The tokens of the account just created.
 */
data class CreateAccountResponse(@SerializedName("access_token") val accessToken: String,
                                 @SerializedName("refresh_token") val refreshToken: String,
                                 @SerializedName("expires_in") val expiresIn: Long)
