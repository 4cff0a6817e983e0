package com.solvarel.content.channel.adapter;

import kotlin.Metadata;

@Metadata(a="\0\n\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\bg\u0018\u00002\u00020\u0001\u00a8\u0006\u0002", b={"Lcom/solvarel/content/channel/adapter/AdapterClickListener;", "Lcom/solvarel/content/channel/adapter/ChannelContentItemClickListener;", "app_veonRussiaStoreRelease"})
  public abstract interface AdapterClickListener
    extends ChannelContentItemClickListener {}
