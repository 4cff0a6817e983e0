/*
 * Builds a SettingsConsentsPresenter in two steps: it constructs the presenter with an interactor
 * from the provider, then applies the members injector to fill the presenter's injected fields.
 */
package com.solvarel.consents.settings;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Each get() creates a new SettingsConsentsPresenter and a new interactor from the provider.
 */
public final class SettingsConsentsScreenFactory implements dagger.internal.Factory

	{@Override public Object get()

        {return newInstance();}

      private final dagger.MembersInjector<SettingsConsentsPresenter> membersInjector;

      private final Provider<SettingsConsentsInteractor> interactorProvider;

      public SettingsConsentsScreenFactory(dagger.MembersInjector<SettingsConsentsPresenter> membersInjector, Provider<SettingsConsentsInteractor> interactorProvider)
      {
        assert (membersInjector != null);
        this.membersInjector = membersInjector;
        assert (interactorProvider != null);
        this.interactorProvider = interactorProvider;
      }

     public SettingsConsentsPresenter newInstance()
     {
       // The interactor arrives through the constructor, so it is already available there.
       // Member-injected fields are set only after the constructor returns, and injectMembers then
       // returns that same presenter instance.
       return MembersInjectors.injectMembers(this.membersInjector, new SettingsConsentsPresenter(this.interactorProvider.get()));
     }

     public static dagger.internal.Factory<SettingsConsentsPresenter> create(dagger.MembersInjector<SettingsConsentsPresenter> membersInjector, Provider<SettingsConsentsInteractor> interactorProvider)
     {
       return new SettingsConsentsScreenFactory(membersInjector, interactorProvider);
     }
}
