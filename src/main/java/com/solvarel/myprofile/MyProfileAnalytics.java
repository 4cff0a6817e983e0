/*
 * Reports profile-screen analytics: one method marks the screen as viewed and the rest record
 * navigation to a destination reachable from it. Each method builds an event from contract
 * constants and passes it to the shared Analytics.INSTANCE tracker. The class holds no state, so
 * its methods can be called in any order.
 */
package com.solvarel.myprofile;

import com.solvarel.analytics.core.Analytics;
import com.solvarel.analytics.core.AnalyticsEvent;
import com.solvarel.analytics.core.ContentEvent;
import com.solvarel.common.analytics.AnalyticsContract.ContentType;
import com.solvarel.common.analytics.AnalyticsContract.ID;
import com.solvarel.common.analytics.AnalyticsContract.ScreenName;

public final class MyProfileAnalytics {

    /**
     * This is the only method that sends a full AnalyticsEvent with ID, screen name and content
     * type; every other method sends a ContentEvent carrying just an ID and a content type.
     */
    public void trackMyProfileViewed() {
        Analytics.INSTANCE.track(new AnalyticsEvent(
                ID.MP2.getId(),
                ScreenName.MY_PROFILE.getScreenName(),
                ContentType.MY_PROFILE.getContentTypeName()));
    }

    public void trackGoToAvatarChange() {
        Analytics.INSTANCE.track(new ContentEvent(
                ID.MP2.getId(),
                ContentType.PROFILE_IMAGE_CHANGE.getContentTypeName()));
    }

    public void trackGoToFollowing() {
        Analytics.INSTANCE.track(new ContentEvent(
                ID.MP2.getId(),
                ContentType.FOLLOWING.getContentTypeName()));
    }

    /**
     * Edit-profile and settings each use a dedicated ID with the MY_PROFILE content type, while
     * the other go-to methods share MP2 and differ only by a destination-specific content type.
     */
    public void trackGoToEditProfile() {
        Analytics.INSTANCE.track(new ContentEvent(
                ID.MY_PROFILE_PROFILE_SETTINGS.getId(),
                ContentType.MY_PROFILE.getContentTypeName()));
    }

    public void trackGoToSettings() {
        Analytics.INSTANCE.track(new ContentEvent(
                ID.MY_PROFILE_SETTINGS.getId(),
                ContentType.MY_PROFILE.getContentTypeName()));
    }

    public void trackGoToPeople() {
        Analytics.INSTANCE.track(new ContentEvent(
                ID.MP2.getId(),
                ContentType.PEOPLE.getContentTypeName()));
    }

    public void trackGoToOrdersHistory() {
        Analytics.INSTANCE.track(new ContentEvent(
                ID.MP2.getId(),
                ContentType.ORDER_HISTORY.getContentTypeName()));
    }

    public void trackGoToPaymentMethods() {
        Analytics.INSTANCE.track(new ContentEvent(
                ID.MP2.getId(),
                ContentType.PAYMENT_METHODS.getContentTypeName()));
    }
}
