package com.solvarel.payment.option.select;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new SelectOptionRouterImpl on every get() from a NavigatorHolder and a Context, then
 * injects its fields.
 */
public final class SelectOptionMembersFactory
  implements Factory<SelectOptionRouterImpl>
{
  private final MembersInjector<SelectOptionRouterImpl> membersInjector;
  /**
   * Supplies the NavigatorHolder passed as the router's first constructor argument.
   */
  private final Provider<NavigatorHolder> busProvider;
  private final Provider<Context> contextProvider;
  
  @Override
  public SelectOptionRouterImpl get()
  {
    return createInstance();
  }
  
  public SelectOptionMembersFactory(MembersInjector<SelectOptionRouterImpl> paramMembersInjector, Provider<NavigatorHolder> paramProvider, Provider<Context> paramProvider1)
  {
    assert paramMembersInjector != null;
    membersInjector = paramMembersInjector;
    assert paramProvider != null;
    busProvider = paramProvider;
    assert paramProvider1 != null;
    contextProvider = paramProvider1;
  }
  
  public SelectOptionRouterImpl createInstance()
  {
    // Both providers are asked again on each call; injectMembers returns the instance it was
    // given.
    return MembersInjectors.injectMembers(membersInjector, new SelectOptionRouterImpl(busProvider.get(), contextProvider.get()));
  }
  
  public static Factory<SelectOptionRouterImpl> create(MembersInjector<SelectOptionRouterImpl> paramMembersInjector, Provider<NavigatorHolder> paramProvider, Provider<Context> paramProvider1)
  {
    return new SelectOptionMembersFactory(paramMembersInjector, paramProvider, paramProvider1);
  }
}
