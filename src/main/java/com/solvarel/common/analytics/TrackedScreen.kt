package com.solvarel.common.analytics

/** A screen that is reported to analytics when it is shown. */
interface TrackedScreen {
    fun getScreenViewInfo(): ScreenView

    data class ScreenView(
        val id: AnalyticsContract.ID,
        val category: AnalyticsContract.Category,
        val contentType: AnalyticsContract.ContentType
    ) {
        fun track() = AnalyticsTracker.trackCategorizedContent(id, category, contentType)
    }
}
