/*
 * Makes a new ChannelsListPresenter on each get, passing it the ChannelsListInteractor from
 * listProvider and then running membersInjector on the constructed presenter. The two providers
 * are stored once and read on every call.
 */
package com.solvarel.content.channels.mvi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChannelsListPresenterMembersInjector
  implements Factory<ChannelsListPresenter>
{
  private final MembersInjector<ChannelsListPresenter> membersInjector;
  private final Provider<ChannelsListInteractor> listProvider;
  
  /**
   * The asserts guard against null providers only when assertions are enabled.
   */
  public ChannelsListPresenterMembersInjector(MembersInjector<ChannelsListPresenter> membersInjector, Provider<ChannelsListInteractor> listProvider)
  {
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
    assert (listProvider != null);
    this.listProvider = listProvider;
  }
  
  public static Factory<ChannelsListPresenter> create(MembersInjector<ChannelsListPresenter> membersInjector, Provider<ChannelsListInteractor> listProvider)
  {
    return new ChannelsListPresenterMembersInjector(membersInjector, listProvider);
  }
  
  @Override
  public ChannelsListPresenter get()
  {
    return newInstance();
  }
  
  public ChannelsListPresenter newInstance()
  {
    // Injection follows construction, so injected fields are not yet set while the
    // ChannelsListPresenter constructor runs.
    return MembersInjectors.injectMembers(this.membersInjector, new ChannelsListPresenter(this.listProvider.get()));
  }
}
