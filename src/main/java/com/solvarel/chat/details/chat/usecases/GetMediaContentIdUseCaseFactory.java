/*
 * Builds a GetMediaContentIdUseCase from a messages repository and a media content repository.
 * create() and the constructor take them in that order, and each get() resolves both providers
 * again and constructs a new use case.
 */
package com.solvarel.chat.details.chat.usecases;

import com.solvarel.repositories.MediaContentRepository;
import com.solvarel.repositories.MessagesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMediaContentIdUseCaseFactory
  implements Factory<GetMediaContentIdUseCase>
{
  private final Provider<MediaContentRepository> mediaContentRepositoryProvider;
  private final Provider<MessagesRepository> messagesRepositoryProvider;

  /**
   * The messages repository comes first, matching the GetMediaContentIdUseCase arguments, even
   * though the fields are declared the other way round.
   */
  public GetMediaContentIdUseCaseFactory(Provider<MessagesRepository> messagesRepositoryProvider, Provider<MediaContentRepository> mediaContentRepositoryProvider)
  {
    assert ((messagesRepositoryProvider != null));
    this.messagesRepositoryProvider = messagesRepositoryProvider;
    assert ((mediaContentRepositoryProvider != null));
    this.mediaContentRepositoryProvider = mediaContentRepositoryProvider;
  }

  public static Factory<GetMediaContentIdUseCase> create(Provider<MessagesRepository> messagesRepositoryProvider, Provider<MediaContentRepository> mediaContentRepositoryProvider)
  {
    return new GetMediaContentIdUseCaseFactory(messagesRepositoryProvider, mediaContentRepositoryProvider);
  }

  @Override
  public GetMediaContentIdUseCase get()
  {
    return newInstance();
  }

  public GetMediaContentIdUseCase newInstance()
  {
    // Resolves the messages repository before the media content repository. If the first throws,
    // the second is never asked.
    return new GetMediaContentIdUseCase(this.messagesRepositoryProvider.get(), this.mediaContentRepositoryProvider.get());
  }
}
