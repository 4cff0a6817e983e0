package com.solvarel.content.channels;

import com.solvarel.home.channel.ChannelItemViewModel;

import kotlin.Metadata;

@Metadata(a="\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&J\u0018\u0010\u0006\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0007\u001a\u00020\bH&\u00a8\u0006\t", b={"Lcom/solvarel/content/channels/ChannelsListAnalyticsHolder;", "", "logOpenChannel", "", "channelItem", "Lcom/solvarel/home/channel/ChannelItemViewModel;", "logToggleChannelSubscription", "isSubscribed", "", "app_veonRussiaStoreRelease"})
public abstract interface ChannelsListAnalyticsHolder
{
  public abstract void logOpenChannel(ChannelItemViewModel channelItem);
  
  public abstract void logToggleChannelSubscription(ChannelItemViewModel channelItem, boolean isSubscribed);
}
