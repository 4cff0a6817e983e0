/*
 * Creates a ChannelPresenter around an interactor taken from presenterProvider, then runs
 * membersInjector on it, so field injection happens after construction. Each get returns a new
 * presenter.
 */
package com.solvarel.content.channel.mvi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChannelPresenterMembersInjector
  implements Factory<ChannelPresenter>
{
  private final MembersInjector<ChannelPresenter> membersInjector;
  private final Provider<ChannelInteractor> presenterProvider;
  
  public ChannelPresenterMembersInjector(MembersInjector<ChannelPresenter> membersInjector, Provider<ChannelInteractor> presenterProvider)
  {
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
    assert (presenterProvider != null);
    this.presenterProvider = presenterProvider;
  }
  
  public static Factory<ChannelPresenter> create(MembersInjector<ChannelPresenter> membersInjector, Provider<ChannelInteractor> presenterProvider)
  {
    return new ChannelPresenterMembersInjector(membersInjector, presenterProvider);
  }
  
  @Override
  public ChannelPresenter get()
  {
    return newInstance();
  }
  
  /**
   * MembersInjectors.injectMembers applies the injector to the instance and returns that same
   * instance, so the caller gets a presenter whose injected fields are already set.
   */
  public ChannelPresenter newInstance()
  {
    return MembersInjectors.injectMembers(this.membersInjector, new ChannelPresenter(this.presenterProvider.get()));
  }
}
