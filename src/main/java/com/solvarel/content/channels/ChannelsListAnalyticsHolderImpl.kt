/*
 * Sends analytics events for channel list actions through the static AnalyticsTracker. Opening the
 * daily item logs two fixed content clicks, while opening any other channel logs a view event
 * carrying its title. Toggling a subscription logs something only when isSubscribed is false.
 */
package com.solvarel.content.channels

import com.solvarel.analytics.core.Content
import com.solvarel.common.analytics.AnalyticsContract.ContentType
import com.solvarel.common.analytics.AnalyticsContract.ID
import com.solvarel.common.analytics.AnalyticsTracker
import com.solvarel.home.channel.ChannelItemViewModel
import com.solvarel.home.channel.State

class ChannelsListAnalyticsHolderImpl : ChannelsListAnalyticsHolder {

    override fun logOpenChannel(channelsListItem: ChannelItemViewModel) {
            if (channelsListItem.state == State.STATE_DAILY) {
                AnalyticsTracker.trackContent(ID.CLICK_583, ContentType.VEON_DAILY_DOSE)
                AnalyticsTracker.trackContent(ID.CLICK_1001, ContentType.DISCOVER_DAILY_CONTACTS)
            } else {
                // Non-daily channels are reported by title as a CHANNEL event with the CONTACTS
                // content type name and empty strings for the other fields.
                AnalyticsTracker.trackContentEvent("CLICK_VIEW",
                        channelsListItem.title, "",
                        Content.EventType.CHANNEL, "",
                        ContentType.CONTACTS.contentTypeName,
                        Content.EventContentType.TEXT,
                        ""
                                                                  )
            }
    }

    override fun logToggleChannelSubscription(channelsListItem: ChannelItemViewModel, isSubscribed: Boolean) {
        // A true isSubscribed logs nothing; a false one logs the follow click and then a SAVE
        // event titled with the channel.
        if (!isSubscribed) {
            AnalyticsTracker.trackContent(ID.CLICK_585, ContentType.CHANNELS_FOLLOW)
            AnalyticsTracker.trackContentEvent("SAVE",
                    channelsListItem.title, "",
                    Content.EventType.CHANNEL, "",
                    ContentType.CONTACTS.contentTypeName,
                    Content.EventContentType.TEXT,
                    ""
                                              )
        }
    }
}
