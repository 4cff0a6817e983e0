package com.solvarel.consents.settings;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SettingsConsentsAdapterFactory implements dagger.internal.Factory

    {@Override public Object get()
    {return newInstance();}
      private final dagger.MembersInjector<SettingsConsentsRouterImpl> membersInjector;
      private final Provider<NavigatorHolder> launchState;
      private final Provider<Context> context;

      /**
       * Provider order is NavigatorHolder, then Context. It must match the
       * SettingsConsentsRouterImpl constructor parameters.
       */
      public SettingsConsentsAdapterFactory(dagger.MembersInjector<SettingsConsentsRouterImpl> membersInjector, Provider<NavigatorHolder> paramProvider, Provider<Context> paramProvider1)
      {
        assert (membersInjector != null);
        this.membersInjector = membersInjector;
        assert (paramProvider != null);
        this.launchState = paramProvider;
        assert (paramProvider1 != null);
        this.context = paramProvider1;
      }

      public SettingsConsentsRouterImpl newInstance()
      {
        // Constructor injection happens first, then the members injector fills fields. Injected
        // fields are unavailable inside the SettingsConsentsRouterImpl constructor.
        return MembersInjectors.injectMembers(this.membersInjector, new SettingsConsentsRouterImpl(this.launchState.get(), this.context.get()));
      }

      public static dagger.internal.Factory<SettingsConsentsRouterImpl> create(dagger.MembersInjector<SettingsConsentsRouterImpl> membersInjector, Provider<NavigatorHolder> paramProvider, Provider<Context> paramProvider1)
      {
        return new SettingsConsentsAdapterFactory(membersInjector, paramProvider, paramProvider1);
      }
    }
