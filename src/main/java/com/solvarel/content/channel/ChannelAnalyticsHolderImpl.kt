/*
 * Turns channel-screen actions into analytics calls on the shared AnalyticsTracker, and tags each
 * one with the channelId fixed at construction. Screen shows, content opens and follow toggles
 * each make one tracker call. The daily flag picks the daily-discover category or content type in
 * place of the channel ones.
 */
package com.solvarel.content.channel

import com.solrevik.button.image.ImageUtils
import com.solvarel.analytics.core.Content
import com.solvarel.common.analytics.AnalyticsContract
import com.solvarel.common.analytics.AnalyticsTracker
import com.solvarel.content.channel.mvi.ContentViewModel

class ChannelAnalyticsHolderImpl(
    private val channelId: String
) : ChannelAnalyticsHolder {

    override fun logShowScreen(isDaily: Boolean) {
        // Daily screens go through the categorized tracker and carry no channelId, while other
        // screens log a VIEW content event for the channel.
        if (isDaily) {
            AnalyticsTracker.trackCategorizedContent(
                AnalyticsContract.ID.SCREEN_1000,
                AnalyticsContract.Category.OFFERS,
                AnalyticsContract.ContentType.DISCOVER_DAILY
            )
        } else {
            AnalyticsTracker.trackContentEvent(
                "VIEW",
                channelId,
                "",
                Content.EventType.CHANNEL,
                "",
                AnalyticsContract.ContentType.CHANNEL_PAGE.contentTypeName,
                Content.EventContentType.TEXT,
                ""
            )
        }
    }

    override fun logOpenChannelContent(content: ContentViewModel) {
        // Only a type of exactly "story" counts as a story, and any other value, including a
        // differently cased one, is logged as an offer.
        val eventType = if (content.type == "story") {
            Content.EventType.STORY
        } else {
            Content.EventType.OFFER
        }
        // Daily content is credited to the daily-discover type, so a daily story logs STORY with
        // DISCOVER_DAILY.
        val contentType = if (content.isDaily) {
            AnalyticsContract.ContentType.DISCOVER_DAILY
        } else {
            AnalyticsContract.ContentType.CHANNEL
        }
        AnalyticsTracker.trackContentEvent(
            "CLICK_VIEW",
            channelId,
            content.id,
            eventType,
            "",
            contentType.contentTypeName,
            ImageUtils.getContentTypeFromChannel(content),
            ""
        )
    }

    /**
     * isFollow true sends "SAVE" and false sends "UNFOLLOW", and every other argument is the same
     * for both.
     */
    override fun logToggleSubscription(isFollow: Boolean) {
        AnalyticsTracker.trackContentEvent(
            if (isFollow) {
                "SAVE"
            } else {
                "UNFOLLOW"
            },
            channelId,
            "",
            Content.EventType.CHANNEL,
            "",
            AnalyticsContract.ContentType.OFFER_PAGE.contentTypeName,
            Content.EventContentType.TEXT,
            "",
        )
    }

}
