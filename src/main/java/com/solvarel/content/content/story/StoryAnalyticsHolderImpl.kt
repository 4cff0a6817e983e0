/*
 * Routes every story event through one private track call, and the calls differ only in the event
 * id string. Nothing is sent until the returned Completable is subscribed, and each new
 * subscription sends the event again.
 */
package com.solvarel.content.content.story

import com.solvarel.analytics.core.Content
import com.solvarel.common.analytics.AnalyticsTracker
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Sends the story screen's events as STORY content events: the official account as the name, the
 * story as the source and the screen that led here as the action.
 */
class StoryAnalyticsHolderImpl @Inject constructor() : StoryAnalyticsHolder {

    override fun logScreenOpen(officialAccountId: String, contentId: String, sourceContentType: String, contentAnalyticsType: Content.EventContentType) =
        track("VIEW", officialAccountId, contentId, sourceContentType, contentAnalyticsType)

    override fun logOpenVideo(officialAccountId: String, contentId: String, sourceContentType: String, contentAnalyticsType: Content.EventContentType) =
        track("PLAY_VIDEO", officialAccountId, contentId, sourceContentType, contentAnalyticsType)

    override fun logStorySharing(officialAccountId: String, contentId: String, sourceContentType: String, contentAnalyticsType: Content.EventContentType) =
        track("SHARE", officialAccountId, contentId, sourceContentType, contentAnalyticsType)

    /**
     * A follow is reported under the event id SAVE, so any report that counts follows must look
     * for SAVE.
     */
    override fun logFollow(officialAccountId: String, contentId: String, sourceContentType: String, contentAnalyticsType: Content.EventContentType) =
        track("SAVE", officialAccountId, contentId, sourceContentType, contentAnalyticsType)

    override fun logUnfollow(officialAccountId: String, contentId: String, sourceContentType: String, contentAnalyticsType: Content.EventContentType) =
        track("UNFOLLOW", officialAccountId, contentId, sourceContentType, contentAnalyticsType)

    /**
     * Completable.fromAction defers the tracker call until subscription and runs it on the
     * subscriber's scheduler. An exception thrown by the tracker becomes the Completable's error
     * instead of reaching the caller.
     */
    private fun track(id: String, officialAccountId: String, contentId: String, sourceContentType: String, contentAnalyticsType: Content.EventContentType): Completable =
        Completable.fromAction {
            AnalyticsTracker.trackContentEvent(
                id,
                officialAccountId,
                contentId,
                Content.EventType.STORY,
                "",
                sourceContentType,
                contentAnalyticsType,
                ""
            )
        }
}
