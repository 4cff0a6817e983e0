/*
 * Builds a DiscoveryPresenter around a DiscoveryInteractor taken from its provider, then runs the
 * stored MembersInjector over it before returning it from get() or createRouter().
 */
package com.solvarel.onboarding.discovery;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DiscoveryRouterFactory
  implements Factory
{
  private final MembersInjector<DiscoveryPresenter> membersInjector;
  private final Provider<DiscoveryInteractor> discoveryInteractorProvider;
  
  @Override
  public Object get()
  {
    return createRouter();
  }
  
  public DiscoveryRouterFactory(MembersInjector<DiscoveryPresenter> injector, Provider<DiscoveryInteractor> interactorProvider)
  {
    assert (injector != null);
    membersInjector = injector;
    assert (interactorProvider != null);
    discoveryInteractorProvider = interactorProvider;
  }
  
  public DiscoveryPresenter createRouter()
  {
    // The interactor is fetched and passed to the constructor first. Member injection follows on
    // the finished object, so injected fields are set only after the constructor has run.
    return MembersInjectors.injectMembers(membersInjector, new DiscoveryPresenter(discoveryInteractorProvider.get()));
  }
  
  public static Factory<DiscoveryPresenter> create(MembersInjector<DiscoveryPresenter> injector, Provider<DiscoveryInteractor> interactorProvider)
  {
    return new DiscoveryRouterFactory(injector, interactorProvider);
  }
}
