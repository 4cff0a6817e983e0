package com.lorrovia.sdk.ubform.db

/**
 * A campaign's status as the server names it.
 */
enum class CampaignStatus(val status: String) {
    ACTIVE("active"),
    INVALID("invalid")
}
