package com.solvarel.content.channels;

import com.solvarel.home.channel.ChannelItemClickListener;
import com.solvarel.home.channel.FollowClickListener;

import kotlin.Metadata;

@Metadata(a="\0\u000e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u00012\u00020\u0002\u00a8\u0006\u0003", b={"Lcom/solvarel/content/channels/AdapterClickListener;", "Lcom/solvarel/home/channel/ChannelItemClickListener;", "Lcom/solvarel/home/channel/FollowClickListener;", "app_veonRussiaStoreRelease"})
public abstract interface AdapterClickListener
  extends ChannelItemClickListener, FollowClickListener
{}
