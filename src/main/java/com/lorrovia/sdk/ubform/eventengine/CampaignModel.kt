package com.lorrovia.sdk.ubform.eventengine

/**
 * A campaign as stored in the campaigns table.
 */
class CampaignModel(
    val id: String,
    val status: String,
    val timesShown: Int,
    val targetingId: String,
    val formId: String,
    val createdAt: String,
    val targetingOptionsModel: TargetingOptionsModel?
)
