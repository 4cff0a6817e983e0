package com.lorrovia.sdk.ubform

/**
 * Where the SDK sends its feedback: the app id it was initialised with and the feedback server's base URL
 * (ending in "/").
 */
class FormConfiguration(var appId: String, val baseUrl: String) {

    /** Where a passive form's answers go; [feedbackId] lets the server take a resent feedback only once. */
    fun passiveFeedbackUrl(feedbackId: String): String = baseUrl + "passive?id=" + encode(feedbackId)

    fun campaignUrl(campaignId: String): String = baseUrl + "campaigns?id=" + encode(campaignId)

    fun campaignFeedbackUrl(campaignId: String): String = baseUrl + "campaigns/feedback?campaignId=" + encode(campaignId)

    fun campaignFeedbackUpdateUrl(feedbackId: String): String = baseUrl + "campaigns/feedback?id=" + encode(feedbackId)

    private fun encode(value: String): String = java.net.URLEncoder.encode(value, "UTF-8")
}
