/*
 * Callback that receives the ContentViewModel of a clicked channel content item.
 */
package com.solvarel.content.channel.adapter;

import com.solvarel.content.channel.mvi.ContentViewModel;


public abstract interface ChannelContentItemClickListener {
  public abstract void onClick(ContentViewModel contentItem);
}
