/*
 * Builds a ContentPresenter on demand for Dagger. get() reads a content id and a ContentInteractor
 * from the two providers and passes them to the constructor. It then gives the new object to the
 * members injector for field injection and returns it. create() is the static entry point, and the
 * constructor only stores the three collaborators.
 */
package com.solvarel.content.content.mvi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ContentPresenterMembersInjector implements Factory<ContentPresenter> {
  private final MembersInjector<ContentPresenter> membersInjector;

  private final Provider<String> contentIdProvider;

  private final Provider<ContentInteractor> viewModelProvider;

  public ContentPresenterMembersInjector(
      MembersInjector<ContentPresenter> membersInjector,
      Provider<String> contentIdProvider,
      Provider<ContentInteractor> viewModelProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored and fails later, with a NullPointerException on get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contentIdProvider != null;
    this.contentIdProvider = contentIdProvider;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ContentPresenter get() {
    // Construction comes first and field injection second, because injection needs an existing
    // object. MembersInjectors.injectMembers returns that same instance, so every call yields a
    // fresh presenter.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ContentPresenter(
            contentIdProvider.get(),
            viewModelProvider.get()));
  }

  public static Factory<ContentPresenter> create(
      MembersInjector<ContentPresenter> membersInjector,
      Provider<String> contentIdProvider,
      Provider<ContentInteractor> viewModelProvider) {
    return new ContentPresenterMembersInjector(membersInjector, contentIdProvider, viewModelProvider);
  }
}
