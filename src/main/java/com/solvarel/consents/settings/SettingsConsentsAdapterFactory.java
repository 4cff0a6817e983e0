package com.solvarel.consents.settings;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SettingsConsentsAdapterFactory implements dagger.internal.Factory

    {@Override public Object get()
    {return newInstance();}
      private final dagger.MembersInjector<SettingsConsentsAdapter2> membersInjector;
      private final Provider<NavigatorHolder> launchState;
      private final Provider<Context> context;

      /**
       * Provider order is NavigatorHolder, then Context. It must match the
       * SettingsConsentsAdapter2 constructor parameters.
       */
      public SettingsConsentsAdapterFactory(dagger.MembersInjector<SettingsConsentsAdapter2> membersInjector, Provider<NavigatorHolder> paramProvider, Provider<Context> paramProvider1)
      {
        assert (membersInjector != null);
        this.membersInjector = membersInjector;
        assert (paramProvider != null);
        this.launchState = paramProvider;
        assert (paramProvider1 != null);
        this.context = paramProvider1;
      }

      public SettingsConsentsAdapter2 newInstance()
      {
        // Constructor injection happens first, then the members injector fills fields. Injected
        // fields are unavailable inside the SettingsConsentsAdapter2 constructor.
        return MembersInjectors.injectMembers(this.membersInjector, new SettingsConsentsAdapter2(this.launchState.get(), this.context.get()));
      }

      public static dagger.internal.Factory<SettingsConsentsAdapter2> create(dagger.MembersInjector<SettingsConsentsAdapter2> membersInjector, Provider<NavigatorHolder> paramProvider, Provider<Context> paramProvider1)
      {
        return new SettingsConsentsAdapterFactory(membersInjector, paramProvider, paramProvider1);
      }
    }
