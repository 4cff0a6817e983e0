/*
 * Lets a screen describe the analytics event for its view as one AnalyticsEventData. That object
 * bundles an ID, a Category and a ContentType and sends them when track() is called.
 */
package com.solvarel.common.analytics;

/**
 * A screen that is reported to analytics when it is shown, with the data returned here.
 */
public interface AnalyticsScreen {

    AnalyticsEventData getAnalyticsData();

    /**
     * Returns getAnalyticsData(), so implementations override only that method.
     */
    default AnalyticsEventData getEventData() {
        return getAnalyticsData();
    }

    final class AnalyticsEventData {
        private final AnalyticsContract.ID id;
        private final AnalyticsContract.Category category;
        private final AnalyticsContract.ContentType contentType;

        public AnalyticsEventData(AnalyticsContract.ID id, AnalyticsContract.Category category,
                                  AnalyticsContract.ContentType contentType) {
            this.id = id;
            this.category = category;
            this.contentType = contentType;
        }

        public AnalyticsContract.ID getId() {
            return id;
        }

        public AnalyticsContract.Category getCategory() {
            return category;
        }

        public AnalyticsContract.ContentType getContentType() {
            return contentType;
        }

        /** Sends the screen view. */
        public void track() {
            // Passes the three values as they were given at construction; none of them is checked
            // for null here.
            AnalyticsTracker.trackCategorizedContent(id, category, contentType);
        }
    }
}
