package com.solvarel.sharing.search;

import com.solvarel.home.chat.ChatNavigator;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Field injection runs after the constructor, so members filled by membersInjector are still unset
 * while SharingSearchPresenter's constructor executes.
 */
public final class SharingSearchPresenterFactory implements dagger.internal.Factory<SharingSearchPresenter> {
  private final dagger.MembersInjector<SharingSearchPresenter> membersInjector;

  private final Provider<SearchPresenter> sharingService;

  private final Provider<ChatNavigator> chatService;

  public SharingSearchPresenterFactory(
      dagger.MembersInjector<SharingSearchPresenter> membersInjector,
      Provider<SearchPresenter> sharingService,
      Provider<ChatNavigator> chatService) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert sharingService != null;
    this.sharingService = sharingService;
    assert chatService != null;
    this.chatService = chatService;
  }

  @Override
  public SharingSearchPresenter get() {  
    // injectMembers returns the same instance it was given, now field-injected; a new presenter is
    // built on every get().
    return MembersInjectors.injectMembers(membersInjector, new SharingSearchPresenter(sharingService.get(), chatService.get()));
  }

  public static dagger.internal.Factory<SharingSearchPresenter> create(
      dagger.MembersInjector<SharingSearchPresenter> membersInjector,
      Provider<SearchPresenter> sharingService,
      Provider<ChatNavigator> chatService) {  
    return new SharingSearchPresenterFactory(membersInjector, sharingService, chatService);
  }
}
