/*
 * Produces a ChannelsListRouterImpl built from a NavigatorHolder and a Context, then applies
 * membersInjector to it before returning it. The factory holds only providers, so every get makes
 * a new router and pulls values again from both providers.
 */
package com.solvarel.content.channels;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChannelsListViewMembersInjector
  implements Factory<ChannelsListRouterImpl>
{
  private final MembersInjector<ChannelsListRouterImpl> membersInjector;
  private final Provider<NavigatorHolder> router;
  private final Provider<Context> context;
  
  /**
   * The null checks are asserts, active only when assertions are enabled; otherwise a null
   * provider fails at the first get.
   */
  public ChannelsListViewMembersInjector(MembersInjector<ChannelsListRouterImpl> membersInjector, Provider<NavigatorHolder> router, Provider<Context> context)
  {
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
    assert (router != null);
    this.router = router;
    assert (context != null);
    this.context = context;
  }
  
  public static Factory<ChannelsListRouterImpl> create(MembersInjector<ChannelsListRouterImpl> membersInjector, Provider<NavigatorHolder> router, Provider<Context> context)
  {
    return new ChannelsListViewMembersInjector(membersInjector, router, context);
  }
  
  @Override
  public ChannelsListRouterImpl get()
  {
    return newInstance();
  }
  
  public ChannelsListRouterImpl newInstance()
  {
    // Constructor arguments go in NavigatorHolder, then Context order, and members are injected
    // only after the constructor returns.
    return MembersInjectors.injectMembers(this.membersInjector, new ChannelsListRouterImpl(this.router.get(), this.context.get()));
  }
}
