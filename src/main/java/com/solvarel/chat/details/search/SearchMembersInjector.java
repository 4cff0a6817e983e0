/*
 * Fills the injectable fields of an already created ChatSearchLayout from six providers. The
 * constructor or create only stores the providers, and injectMembers, through injectFields, pulls
 * one value from each and writes it into the layout, so the layout must exist before injection
 * runs.
 */
package com.solvarel.chat.details.search;

import com.solvarel.chat.details.search.mvi.ChatSearchPresenter;
import com.solvarel.common.prefs.Prefs;
import com.solvarel.content.repositories.ContentsRepository;
import com.solvarel.content.usecases.contents.FetchContentM4ByIdUseCase;
import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchMembersInjector implements MembersInjector<ChatSearchLayout> {
  private final Provider<ChatSearchPresenter> searchPresenter;

  private final Provider<NavigatorHolder> navigator;

  private final Provider<Prefs> preferenceStore;

  private final Provider<Long> chatId;

  private final Provider<ContentsRepository> contentRepository;

  private final Provider<FetchContentM4ByIdUseCase> contentsUseCase;

  public SearchMembersInjector(Provider<ChatSearchPresenter> searchPresenter,
                               Provider<NavigatorHolder> navigator,
                               Provider<Prefs> preferenceStore,
                               Provider<Long> chatId,
                               Provider<ContentsRepository> contentRepository,
                               Provider<FetchContentM4ByIdUseCase> contentsUseCase) {
    // Each assert rejects a null provider only when the JVM runs with assertions enabled;
    // otherwise a null provider fails later, when injectFields calls get on it.
    assert searchPresenter != null;
    this.searchPresenter = searchPresenter;
    assert navigator != null;
    this.navigator = navigator;
    assert preferenceStore != null;
    this.preferenceStore = preferenceStore;
    assert chatId != null;
    this.chatId = chatId;
    assert contentRepository != null;
    this.contentRepository = contentRepository;
    assert contentsUseCase != null;
    this.contentsUseCase = contentsUseCase;
  }

  @Override
  public void injectMembers(ChatSearchLayout instance) {
    injectFields(instance);
  }

  public static MembersInjector<ChatSearchLayout> create(
      Provider<ChatSearchPresenter> searchPresenter,
      Provider<NavigatorHolder> navigator,
      Provider<Prefs> preferenceStore,
      Provider<Long> chatId,
      Provider<ContentsRepository> contentRepository,
      Provider<FetchContentM4ByIdUseCase> contentsUseCase) {
    return new SearchMembersInjector(
        searchPresenter, navigator, preferenceStore, chatId, contentRepository, contentsUseCase);
  }

  /**
   * Each provider is called once per injection, in the order the fields are written; injecting the
   * same layout twice overwrites every field with whatever the providers return the second time.
   */
  public void injectFields(ChatSearchLayout instance) {
    // A null layout is rejected before any provider is called, so no provider work is done for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = searchPresenter.get();
    instance.navigationHolder = navigator.get();
    instance.globalPrefs = preferenceStore.get();
    // The Long from the provider is unboxed into a primitive field, so a null id throws
    // NullPointerException here, after the first three fields have already been set.
    instance.conversationId = chatId.get().longValue();
    instance.contentRepository = contentRepository.get();
    instance.mFetchContentM4ByIdUseCase = contentsUseCase.get();
  }
}
