package com.solvarel.identity.model

/**
 * The user's profile as the identity server holds it: sent to update it and returned updated.
 */
data class UserInfo @com.fasterxml.jackson.annotation.JsonCreator constructor(
        @param:com.fasterxml.jackson.annotation.JsonProperty("veonId") val veonId: String?,
        @param:com.fasterxml.jackson.annotation.JsonProperty("givenName") val givenName: String?,
        @param:com.fasterxml.jackson.annotation.JsonProperty("lastName") val lastName: String?,
        @param:com.fasterxml.jackson.annotation.JsonProperty("email") val email: String?,
        @param:com.fasterxml.jackson.annotation.JsonProperty("jid") val jid: String?,
        @param:com.fasterxml.jackson.annotation.JsonProperty("isEmailVerified") val isEmailVerified: Boolean = false
)
