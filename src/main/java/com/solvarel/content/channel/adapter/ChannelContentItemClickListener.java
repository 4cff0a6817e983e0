package com.solvarel.content.channel.adapter;

import com.solvarel.content.channel.mvi.ContentViewModel;

import kotlin.Metadata;

@Metadata(a="\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\bg\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&\u00a8\u0006\u0006", b={"Lcom/solvarel/content/channel/adapter/ChannelContentItemClickListener;", "", "onClick", "", "contentItem", "Lcom/solvarel/content/channel/mvi/ContentViewModel;", "app_veonRussiaStoreRelease"})
public abstract interface ChannelContentItemClickListener {
  public abstract void onClick(ContentViewModel contentItem);
}
