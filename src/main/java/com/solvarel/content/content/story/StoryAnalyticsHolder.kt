/*
 * Declares the story screen's analytics events as methods with one shared signature. Every event
 * therefore carries the same account, content, source and analytics-type values, and an
 * implementation can route all of them through one sender.
 */
package com.solvarel.content.content.story

import com.solvarel.analytics.core.Content
import io.reactivex.Completable

/**
 * Analytics of the story screen; each event is sent when the returned Completable is subscribed.
 */
interface StoryAnalyticsHolder {
    /**
     * Callers pass the same four values to every event of one story, so that its events can be
     * grouped afterwards.
     */
    fun logScreenOpen(officialAccountId: String, contentId: String, sourceContentType: String, contentAnalyticsType: Content.EventContentType): Completable

    fun logOpenVideo(officialAccountId: String, contentId: String, sourceContentType: String, contentAnalyticsType: Content.EventContentType): Completable

    fun logStorySharing(officialAccountId: String, contentId: String, sourceContentType: String, contentAnalyticsType: Content.EventContentType): Completable

    /**
     * Follow and unfollow are separate methods rather than one method with a flag, so each can map
     * to its own event id.
     */
    fun logFollow(officialAccountId: String, contentId: String, sourceContentType: String, contentAnalyticsType: Content.EventContentType): Completable

    fun logUnfollow(officialAccountId: String, contentId: String, sourceContentType: String, contentAnalyticsType: Content.EventContentType): Completable
}
