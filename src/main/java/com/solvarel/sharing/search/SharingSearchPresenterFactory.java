/*
 * Builds a SharingSearchPresenter in two steps. Constructor arguments come from the
 * SearchPresenter and ChatNavigator providers, and then the members injector fills any injected
 * fields on the new object. A fresh presenter is produced on every get(), and the whole setup
 * finishes before the caller sees it.
 */
package com.solvarel.sharing.search;

import com.solvarel.home.chat.ChatNavigator;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SharingSearchPresenterFactory implements dagger.internal.Factory<SharingSearchPresenter> {
  private final dagger.MembersInjector<SharingSearchPresenter> membersInjector;

  private final Provider<SearchPresenter> interactor;

  private final Provider<ChatNavigator> chatNavigator;

  public SharingSearchPresenterFactory(
      dagger.MembersInjector<SharingSearchPresenter> membersInjector,
      Provider<SearchPresenter> interactor,
      Provider<ChatNavigator> chatNavigator) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert interactor != null;
    this.interactor = interactor;
    assert chatNavigator != null;
    this.chatNavigator = chatNavigator;
  }

  @Override
  public SharingSearchPresenter get() {  
    // Constructor injection runs first and field injection second. MembersInjectors.injectMembers
    // hands back the same instance once its fields are set.
    return MembersInjectors.injectMembers(membersInjector, new SharingSearchPresenter(interactor.get(), chatNavigator.get()));
  }

  public static dagger.internal.Factory<SharingSearchPresenter> create(
      dagger.MembersInjector<SharingSearchPresenter> membersInjector,
      Provider<SearchPresenter> interactor,
      Provider<ChatNavigator> chatNavigator) {  
    return new SharingSearchPresenterFactory(membersInjector, interactor, chatNavigator);
  }
}
