/*
 * Builds ChannelRouterImpl for Dagger. get() fetches a NavigatorHolder, the channel id string and
 * an Android Context, and constructs the router with them in that order. It then applies the
 * members injector to the new router and returns it. The flow matches the account details router
 * factory, keyed here by a channel id.
 */
package com.solvarel.content.channel;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChannelInjectorFactory implements Factory<ChannelRouterImpl> {
  private final MembersInjector<ChannelRouterImpl> membersInjector;
  private final Provider<NavigatorHolder> eventTrackerProvider;
  private final Provider<String> channelIdProvider;
  private final Provider<Context> contextProvider;

  public ChannelInjectorFactory(MembersInjector<ChannelRouterImpl> membersInjector,
      Provider<NavigatorHolder> eventTrackerProvider, Provider<String> channelIdProvider,
      Provider<Context> contextProvider) {
    // These assert checks are skipped when assertions are disabled, in which case a null provider
    // fails only at the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert eventTrackerProvider != null;
    this.eventTrackerProvider = eventTrackerProvider;
    assert channelIdProvider != null;
    this.channelIdProvider = channelIdProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChannelRouterImpl get() {
    return createRouter();
  }

  /**
   * Each call builds a separate router. Which Context the router holds depends entirely on how the
   * Context provider is bound.
   */
  public ChannelRouterImpl createRouter() {
    return MembersInjectors.injectMembers(membersInjector, new ChannelRouterImpl(eventTrackerProvider.get(), channelIdProvider.get(), contextProvider.get()));
  }

  public static Factory<ChannelRouterImpl> create(MembersInjector<ChannelRouterImpl> membersInjector,
      Provider<NavigatorHolder> eventTrackerProvider, Provider<String> channelIdProvider,
      Provider<Context> contextProvider) {
    return new ChannelInjectorFactory(membersInjector, eventTrackerProvider, channelIdProvider, contextProvider);
  }
}
