/*
 * Supplies EditProfileRouter objects. get() constructs one from a Context and a NavigatorHolder
 * fetched from their providers, then passes it through the members injector before returning it.
 * Unlike the payment helper factories, this constructor takes the context first and the navigator
 * holder second.
 */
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

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  public ProfileEditHelperFactory(MembersInjector<EditProfileRouter> membersInjector,
      Provider<Context> contextProvider, Provider<NavigatorHolder> navigatorHolderProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert navigatorHolderProvider != null;
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  @Override
  public EditProfileRouter get() {
    // Both providers are queried on each call, so every get() produces a new router even if the
    // context and holder themselves are shared.
    return MembersInjectors.injectMembers(membersInjector, new EditProfileRouter(contextProvider.get(), navigatorHolderProvider.get()));
  }

  public static Factory<EditProfileRouter> create(
      MembersInjector<EditProfileRouter> membersInjector, Provider<Context> contextProvider,
      Provider<NavigatorHolder> navigatorHolderProvider) {
    return new ProfileEditHelperFactory(membersInjector, contextProvider, navigatorHolderProvider);
  }
}
