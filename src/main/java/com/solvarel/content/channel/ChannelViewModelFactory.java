/*
 * Produces a ChannelAnalyticsHolderImpl for Dagger by reading the channel id from its provider and
 * passing it to the constructor. A fresh holder is created on each get().
 */
package com.solvarel.content.channel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelViewModelFactory implements Factory<ChannelAnalyticsHolderImpl> {
  private final Provider<String> channelIdProvider;

  public ChannelViewModelFactory(Provider<String> channelIdProvider) {
    assert channelIdProvider != null;
    this.channelIdProvider = channelIdProvider;
  }

  @Override
  public ChannelAnalyticsHolderImpl get() {
    return createViewModel();
  }

  /**
   * The id is read at call time, so a provider whose value changes yields holders with different
   * ids.
   */
  public ChannelAnalyticsHolderImpl createViewModel() {
    return new ChannelAnalyticsHolderImpl(channelIdProvider.get());
  }

  public static Factory<ChannelAnalyticsHolderImpl> create(Provider<String> channelIdProvider) {
    return new ChannelViewModelFactory(channelIdProvider);
  }
}
