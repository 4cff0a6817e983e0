package com.solvarel.settings;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SettingsManagerFactory
 implements dagger.internal.Factory<SettingsViewModel> {
  private final dagger.MembersInjector<SettingsViewModel> membersInjector;
  private final Provider<NavigatorHolder> settingsStoreProvider;
  private final Provider<Context> contextProvider;

  /**
   * The arguments are the injector, then NavigatorHolder, then Context. The provider typed
   * NavigatorHolder is the one named settingsStoreProvider.
   */
  public SettingsManagerFactory(dagger.MembersInjector<SettingsViewModel> membersInjector, Provider<NavigatorHolder> settingsStoreProvider, Provider<Context> contextProvider)
  {
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
    assert (settingsStoreProvider != null);
    this.settingsStoreProvider = settingsStoreProvider;
    assert (contextProvider != null);
    this.contextProvider = contextProvider;
  }

  public static dagger.internal.Factory<SettingsViewModel> create(dagger.MembersInjector<SettingsViewModel> membersInjector, Provider<NavigatorHolder> settingsStoreProvider, Provider<Context> contextProvider)
  {
    return new SettingsManagerFactory(membersInjector, settingsStoreProvider, contextProvider);
  }

  @Override
  public SettingsViewModel get()
  {
    // Each call yields a new SettingsViewModel built from fresh provider lookups. Field injection
    // is applied only after its constructor returns.
    return MembersInjectors.injectMembers(this.membersInjector, new SettingsViewModel(this.settingsStoreProvider.get(), this.contextProvider.get()));
  }
}
