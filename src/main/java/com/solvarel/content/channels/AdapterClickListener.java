/*
 * Single listener type for channel list adapters, combining item-click and follow-click callbacks.
 */
package com.solvarel.content.channels;

import com.solvarel.home.channel.ChannelItemClickListener;
import com.solvarel.home.channel.FollowClickListener;


public abstract interface AdapterClickListener
  extends ChannelItemClickListener, FollowClickListener
{}
