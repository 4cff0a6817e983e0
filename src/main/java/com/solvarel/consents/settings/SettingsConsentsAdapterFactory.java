/*
 * Produces SettingsConsentsRouterImpl instances. Each get() takes a NavigatorHolder and a Context
 * from their providers, constructs the router with them, and then runs the members injector on the
 * new object before returning it.
 */
package com.solvarel.consents.settings;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SettingsConsentsAdapterFactory implements dagger.internal.Factory

    {@Override public Object get()
    {return newInstance();}
      /**
       * Fills the router's field-injected dependencies after construction and is applied to every
       * instance that newInstance() creates.
       */
      private final dagger.MembersInjector<SettingsConsentsRouterImpl> membersInjector;
      private final Provider<NavigatorHolder> navigatorHolder;
      private final Provider<Context> context;

      /**
       * Provider order is NavigatorHolder, then Context. It must match the
       * SettingsConsentsRouterImpl constructor parameters.
       */
      public SettingsConsentsAdapterFactory(dagger.MembersInjector<SettingsConsentsRouterImpl> membersInjector, Provider<NavigatorHolder> navigatorHolder, Provider<Context> context)
      {
        // Each assert checks a constructor argument only when Java assertions are enabled. With
        // assertions off, a null here fails later, on the first newInstance() call.
        assert (membersInjector != null);
        this.membersInjector = membersInjector;
        assert (navigatorHolder != null);
        this.navigatorHolder = navigatorHolder;
        assert (context != null);
        this.context = context;
      }

      public SettingsConsentsRouterImpl newInstance()
      {
        // Constructor injection happens first, then the members injector fills fields. Injected
        // fields are unavailable inside the SettingsConsentsRouterImpl constructor.
        return MembersInjectors.injectMembers(this.membersInjector, new SettingsConsentsRouterImpl(this.navigatorHolder.get(), this.context.get()));
      }

      /**
       * Wires the same three arguments into a new factory. The factory holds providers, not
       * values, so nothing is resolved until get() is called.
       */
      public static dagger.internal.Factory<SettingsConsentsRouterImpl> create(dagger.MembersInjector<SettingsConsentsRouterImpl> membersInjector, Provider<NavigatorHolder> navigatorHolder, Provider<Context> context)
      {
        return new SettingsConsentsAdapterFactory(membersInjector, navigatorHolder, context);
      }
    }
