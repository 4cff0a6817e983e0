/*
 * Injects a NavigatorHolder and a ChannelPresenter into the navigatorHolder and presenter fields
 * of an already constructed ChannelLayout. injectMembers is the MembersInjector entry point and
 * only forwards to injectFields, which can also be called directly.
 */
package com.solvarel.content.channel;

import com.solvarel.content.channel.mvi.ChannelPresenter;
import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelMembersInjector implements MembersInjector<ChannelLayout> {
  private final Provider<NavigatorHolder> trackerProvider;
  private final Provider<ChannelPresenter> presenterProvider;

  public ChannelMembersInjector(Provider<NavigatorHolder> trackerProvider,
      Provider<ChannelPresenter> presenterProvider) {
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ChannelLayout instance) {
    injectFields(instance);
  }

  public static MembersInjector<ChannelLayout> create(Provider<NavigatorHolder> trackerProvider,
      Provider<ChannelPresenter> presenterProvider) {
    return new ChannelMembersInjector(trackerProvider, presenterProvider);
  }

  public void injectFields(ChannelLayout instance) {
    // Null is refused up front with a NullPointerException, before either provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // Both values are fetched at injection time, so two injected layouts share a presenter only
      // if the presenter provider is scoped.
      instance.navigatorHolder = this.trackerProvider.get();
      instance.presenter = this.presenterProvider.get();
    }
  }
}
