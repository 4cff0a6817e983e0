/*
 * Consent decision states. Gson uses SerializedName to map JSON strings, and fromType maps raw
 * strings.
 */
package com.solvarel.consents.models

import com.google.gson.annotations.SerializedName

enum class UserDecisionState(val type: String) {
    @SerializedName("denied") DENIED("denied"),
    @SerializedName("allowed") ALLOWED("allowed"),
    @SerializedName("reset") RESET("reset"),
    @SerializedName("unknown") UNKNOWN("unknown");

    companion object {
        @JvmStatic
        fun fromType(type: String): UserDecisionState {
            // Matching is exact and case-sensitive, so any other string, such as "Denied", falls
            // back to UNKNOWN.
            return when (type) {
                DENIED.type -> DENIED
                ALLOWED.type -> ALLOWED
                RESET.type -> RESET
                else -> UNKNOWN
            }
        }
    }
}
