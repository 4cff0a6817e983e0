package com.solvarel.profile.edit;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProfileEditHelperFactory implements Factory<EditProfileRouter> {
  private final MembersInjector<EditProfileRouter> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<NavigatorHolder> sessionProvider;

  public ProfileEditHelperFactory(MembersInjector<EditProfileRouter> membersInjector,
      Provider<Context> contextProvider, Provider<NavigatorHolder> sessionProvider) {
    // Asserts only; with assertions off, a null provider is stored and fails at get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public EditProfileRouter get() {
    // Unlike the other router factories here, the context comes before the holder, matching
    // EditProfileRouter's constructor; members are injected afterwards.
    return MembersInjectors.injectMembers(membersInjector, new EditProfileRouter(contextProvider.get(), sessionProvider.get()));
  }

  public static Factory<EditProfileRouter> create(
      MembersInjector<EditProfileRouter> membersInjector, Provider<Context> contextProvider,
      Provider<NavigatorHolder> sessionProvider) {
    return new ProfileEditHelperFactory(membersInjector, contextProvider, sessionProvider);
  }
}
