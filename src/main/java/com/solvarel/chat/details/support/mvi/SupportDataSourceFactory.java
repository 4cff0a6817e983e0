/*
 * Supplies the ChatInfoProvider binding by building a ChatInfoProviderImpl from a conversation
 * repository, an official accounts repository, a contact-name use case and a Scheduler. Callers
 * receive the interface type, so the concrete class is fixed here and nowhere else in these files.
 * Each get() builds a new implementation and calls all four providers once.
 * SupportInteractorFactory takes a Provider of the same ChatInfoProvider type.
 */
package com.solvarel.chat.details.support.mvi;

import com.solvarel.content.repositories.OfficialAccountsRepository;
import com.solvarel.contacts.LoadContactNameUseCase;
import com.solvarel.repositories.CwsConversationRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SupportDataSourceFactory implements Factory<ChatInfoProvider> {
  /**
   * Conversation repository handed to the implementation as its first argument.
   */
  private final Provider<CwsConversationRepository> repositoryProvider;

  private final Provider<OfficialAccountsRepository> officialAccountsRepositoryProvider;

  private final Provider<LoadContactNameUseCase> loadContactNameUseCaseProvider;

  /**
   * Passed through unchanged. The thread it schedules on is decided by its binding.
   */
  private final Provider<Scheduler> schedulerProvider;

  public SupportDataSourceFactory(
      Provider<CwsConversationRepository> repositoryProvider,
      Provider<OfficialAccountsRepository> officialAccountsRepositoryProvider,
      Provider<LoadContactNameUseCase> loadContactNameUseCaseProvider,
      Provider<Scheduler> schedulerProvider) {
    // These asserts are checked only when assertions are enabled. Otherwise a null provider is
    // stored and fails at the first get().
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert officialAccountsRepositoryProvider != null;
    this.officialAccountsRepositoryProvider = officialAccountsRepositoryProvider;
    assert loadContactNameUseCaseProvider != null;
    this.loadContactNameUseCaseProvider = loadContactNameUseCaseProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ChatInfoProvider get() {
    // Arguments are positional and evaluated left to right. officialAccountsRepositoryProvider supplies the
    // OfficialAccountsRepository, and loadContactNameUseCaseProvider supplies the LoadContactNameUseCase.
    return new ChatInfoProviderImpl(repositoryProvider.get(), officialAccountsRepositoryProvider.get(), loadContactNameUseCaseProvider.get(), schedulerProvider.get());
  }

  /**
   * The parameter order here must match the constructor. The four types are all distinct, so a
   * swap would not compile.
   */
  public static Factory<ChatInfoProvider> create(
      Provider<CwsConversationRepository> repositoryProvider,
      Provider<OfficialAccountsRepository> officialAccountsRepositoryProvider,
      Provider<LoadContactNameUseCase> loadContactNameUseCaseProvider,
      Provider<Scheduler> schedulerProvider) {
    return new SupportDataSourceFactory(repositoryProvider, officialAccountsRepositoryProvider, loadContactNameUseCaseProvider, schedulerProvider);
  }
}
