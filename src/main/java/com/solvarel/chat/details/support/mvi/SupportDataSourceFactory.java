package com.solvarel.chat.details.support.mvi;

import com.solvarel.content.repositories.OfficialAccountsRepository;
import com.solvarel.contacts.LoadContactNameUseCase;
import com.solvarel.repositories.CwsConversationRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Creates a new ChatInfoProvider on every get(). It is built from the conversation repository, the
 * official accounts repository, the contact-name use case and a scheduler.
 */
public final class SupportDataSourceFactory implements Factory<ChatInfoProvider> {
  private final Provider<CwsConversationRepository> repositoryProvider;

  private final Provider<OfficialAccountsRepository> contentRepositoryProvider;

  private final Provider<LoadContactNameUseCase> contactsProvider;

  private final Provider<Scheduler> schedulerProvider;

  public SupportDataSourceFactory(
      Provider<CwsConversationRepository> repositoryProvider,
      Provider<OfficialAccountsRepository> contentRepositoryProvider,
      Provider<LoadContactNameUseCase> contactsProvider,
      Provider<Scheduler> schedulerProvider) {
    // These null checks run only when assertions are enabled. Otherwise a null provider fails on
    // the first get().
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert contentRepositoryProvider != null;
    this.contentRepositoryProvider = contentRepositoryProvider;
    assert contactsProvider != null;
    this.contactsProvider = contactsProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ChatInfoProvider get() {
    // Arguments are positional and evaluated left to right. contentRepositoryProvider supplies the
    // OfficialAccountsRepository, and contactsProvider supplies the LoadContactNameUseCase.
    return new ChatInfoProviderImpl(repositoryProvider.get(), contentRepositoryProvider.get(), contactsProvider.get(), schedulerProvider.get());
  }

  public static Factory<ChatInfoProvider> create(
      Provider<CwsConversationRepository> repositoryProvider,
      Provider<OfficialAccountsRepository> contentRepositoryProvider,
      Provider<LoadContactNameUseCase> contactsProvider,
      Provider<Scheduler> schedulerProvider) {
    return new SupportDataSourceFactory(repositoryProvider, contentRepositoryProvider, contactsProvider, schedulerProvider);
  }
}
