/*
 * Channel adapter click listener that adds nothing beyond content-item clicks.
 */
package com.solvarel.content.channel.adapter;


  public abstract interface AdapterClickListener
    extends ChannelContentItemClickListener {}
