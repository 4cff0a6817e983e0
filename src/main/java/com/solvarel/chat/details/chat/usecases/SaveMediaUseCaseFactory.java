/*
 * Builds a SaveMediaUseCase from a messages repository and a media item repository. create() and
 * the constructor take them in that order, and each get() resolves both again and returns a new
 * use case.
 */
package com.solvarel.chat.details.chat.usecases;

import com.solvarel.repositories.MediaItemRepository;
import com.solvarel.repositories.MessagesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveMediaUseCaseFactory
  implements Factory<SaveMediaUseCase>
{
  private final Provider<MediaItemRepository> mediaItemRepositoryProvider;
  private final Provider<MessagesRepository> messagesRepositoryProvider;

  /**
   * The messages repository is the first parameter, matching SaveMediaUseCase, even though the
   * fields are declared in the opposite order.
   */
  public SaveMediaUseCaseFactory(Provider<MessagesRepository> messagesRepositoryProvider, Provider<MediaItemRepository> mediaItemRepositoryProvider)
  {
    assert ((messagesRepositoryProvider != null));
    this.messagesRepositoryProvider = messagesRepositoryProvider;
    assert ((mediaItemRepositoryProvider != null));
    this.mediaItemRepositoryProvider = mediaItemRepositoryProvider;
  }

  public static Factory<SaveMediaUseCase> create(Provider<MessagesRepository> messagesRepositoryProvider, Provider<MediaItemRepository> mediaItemRepositoryProvider)
  {
    return new SaveMediaUseCaseFactory(messagesRepositoryProvider, mediaItemRepositoryProvider);
  }

  @Override
  public SaveMediaUseCase get()
  {
    return newInstance();
  }

  public SaveMediaUseCase newInstance()
  {
    // Both repositories are fetched per call, in argument order. Sharing between instances depends
    // on how the providers are bound.
    return new SaveMediaUseCase(this.messagesRepositoryProvider.get(), this.mediaItemRepositoryProvider.get());
  }
}
