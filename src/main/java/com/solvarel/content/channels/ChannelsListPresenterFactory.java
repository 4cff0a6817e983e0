/*
 * Stateless factory for ChannelsListAnalyticsHolderImpl. create always hands back the one shared
 * INSTANCE, while each get builds a new holder that needs no dependencies.
 */
package com.solvarel.content.channels;

import dagger.internal.Factory;

public final class ChannelsListPresenterFactory
  implements Factory<ChannelsListAnalyticsHolderImpl>
{
  private static final ChannelsListPresenterFactory INSTANCE = new ChannelsListPresenterFactory();
  
  public static Factory<ChannelsListAnalyticsHolderImpl> create()
  {
    return INSTANCE;
  }
  
  @Override
  public ChannelsListAnalyticsHolderImpl get()
  {
    return newInstance();
  }
  
  public ChannelsListAnalyticsHolderImpl newInstance()
  {
    return new ChannelsListAnalyticsHolderImpl();
  }
}
