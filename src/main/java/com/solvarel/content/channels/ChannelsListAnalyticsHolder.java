/*
 * Analytics hooks for the channels list: opening a channel and changing its subscription state to
 * isSubscribed.
 */
package com.solvarel.content.channels;

import com.solvarel.home.channel.ChannelItemViewModel;


public abstract interface ChannelsListAnalyticsHolder
{
  public abstract void logOpenChannel(ChannelItemViewModel channelItem);
  
  public abstract void logToggleChannelSubscription(ChannelItemViewModel channelItem, boolean isSubscribed);
}
