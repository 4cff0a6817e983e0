/*
 * Builds a SettingsViewModel with a NavigatorHolder and a Context through its constructor, then
 * sets any remaining fields through the supplied MembersInjector.
 */
package com.solvarel.settings;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SettingsManagerFactory
 implements dagger.internal.Factory<SettingsViewModel> {
  /**
   * Applied after construction, so anything it injects is unavailable inside the SettingsViewModel
   * constructor.
   */
  private final dagger.MembersInjector<SettingsViewModel> membersInjector;
  private final Provider<NavigatorHolder> navigatorHolderProvider;
  private final Provider<Context> contextProvider;

  /**
   * The arguments are the injector, then NavigatorHolder, then Context.
   */
  public SettingsManagerFactory(dagger.MembersInjector<SettingsViewModel> membersInjector, Provider<NavigatorHolder> navigatorHolderProvider, Provider<Context> contextProvider)
  {
    // The asserts are skipped unless assertions are enabled.
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
    assert (navigatorHolderProvider != null);
    this.navigatorHolderProvider = navigatorHolderProvider;
    assert (contextProvider != null);
    this.contextProvider = contextProvider;
  }

  public static dagger.internal.Factory<SettingsViewModel> create(dagger.MembersInjector<SettingsViewModel> membersInjector, Provider<NavigatorHolder> navigatorHolderProvider, Provider<Context> contextProvider)
  {
    return new SettingsManagerFactory(membersInjector, navigatorHolderProvider, contextProvider);
  }

  @Override
  public SettingsViewModel get()
  {
    // NavigatorHolder is fetched before Context, and injectMembers returns the same instance it
    // was given, so the caller receives the fully injected view model.
    return MembersInjectors.injectMembers(this.membersInjector, new SettingsViewModel(this.navigatorHolderProvider.get(), this.contextProvider.get()));
  }
}
