/*
 * Static helpers that build analytics event objects and hand them to the shared Analytics.INSTANCE
 * tracker. The enum-based methods read the string id, content type name and category name from
 * AnalyticsContract values. The string-based methods pass the caller's values through unchanged.
 */
package com.solvarel.common.analytics;

import com.solvarel.analytics.core.AnalyticsEvent;
import com.solvarel.analytics.core.Analytics;
import com.solvarel.analytics.core.Content;
import com.solvarel.analytics.core.ContentEvent;

public final class AnalyticsTracker {

    public static void trackCategorizedContent(final AnalyticsContract.ID id,
                                               final AnalyticsContract.Category category,
                                               final AnalyticsContract.ContentType contentType) {
        // The argument order differs from the parameter order: the event gets the id first, then
        // the content type name, then the category name.
        Analytics.INSTANCE.track(new AnalyticsEvent(id.getId(), contentType.getContentTypeName(), category.getCategoryName()));
    }

    public static void trackContent(final AnalyticsContract.ID id,
                                    final AnalyticsContract.ContentType contentType) {
        Analytics.INSTANCE.track(new ContentEvent(id.getId(), contentType.getContentTypeName()));
    }

    public static void trackContentByName(final String name,
                                          final String contentType) {
        Analytics.INSTANCE.track(new ContentEvent(name, contentType));
    }


    public static void trackContentEvent(final String id,
                                         final String name,
                                         final String source,
                                         final Content.EventType eventType,
                                         final String category,
                                         final String action,
                                         final Content.EventContentType contentType,
                                         final String value) {
        // All eight arguments are forwarded to Content in the order they are received, with no
        // checks here.
        Analytics.INSTANCE.track(new Content(id, name, source, eventType, category, action, contentType, value));
    }
}
