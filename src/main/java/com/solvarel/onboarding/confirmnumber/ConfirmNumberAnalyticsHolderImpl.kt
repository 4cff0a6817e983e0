/*
 * Reports analytics for the request-code confirmation step of onboarding, sending one event to the
 * injected AnalyticsService per call.
 */
package com.solvarel.onboarding.confirmnumber

import com.solvarel.analytics.core.AnalyticsEvent
import com.solvarel.analytics.core.AnalyticsService
import com.solvarel.analytics.core.ContentEvent
import com.solvarel.common.analytics.AnalyticsContract
import javax.inject.Inject

class ConfirmNumberAnalyticsHolderImpl @Inject constructor(private val analytics: AnalyticsService): ConfirmNumberAnalyticsHolder {

    /**
     * The screen view is an AnalyticsEvent that carries the onboarding id, the REQUEST_CODE screen
     * name and the ONBOARDING category.
     */
    override fun logScreenOpened() {
        analytics.track(AnalyticsEvent(
                AnalyticsContract.ID.NEW_ONBOARDING.id,
                AnalyticsContract.ScreenName.REQUEST_CODE.screenName,
                AnalyticsContract.Category.ONBOARDING.categoryName
        ))
    }

    /**
     * Both click methods send a ContentEvent with the onboarding id and differ only in content
     * type.
     */
    override fun logConsentLinkClick() {
        analytics.track(ContentEvent(
                AnalyticsContract.ID.NEW_ONBOARDING.id,
                AnalyticsContract.ContentType.REGISTRATION_CONSENT_LINK_CLICK.contentTypeName
        ))
    }

    override fun logNavigateNext() {
        analytics.track(ContentEvent(
                AnalyticsContract.ID.NEW_ONBOARDING.id,
                AnalyticsContract.ContentType.REQUEST_CODE_CONFIRM.contentTypeName
        ))
    }
}
