package com.solvarel.content.content

import com.solvarel.analytics.core.Content

/**
 * What a content screen's analytics events carry about the content shown.
 */
data class ContentAnalyticsModel(
    val contentId: String,
    val officialAccountId: String,
    val contentAnalyticsType: Content.EventContentType,
    val sourceContentType: String
)
