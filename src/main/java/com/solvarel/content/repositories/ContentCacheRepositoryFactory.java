/*
 * Creates a ContentCacheRepository from another package out of a MultimediaMessageDao, an
 * M4PreviewsDao, an M4PreviewsRepository, a ParserProvider and a Scheduler. Providers are captured
 * at construction and resolved only inside newInstance(), which get() calls. Every get() therefore
 * builds a separate repository over whatever DAO and scheduler instances the graph hands out.
 */
package com.solvarel.content.repositories;

import com.solvarel.common.response.ParserProvider;
import com.solvarel.db.m4.dao.M4PreviewsDao;
import com.solvarel.db.multimedia.dao.MultimediaMessageDao;
import com.solvarel.repositories.ContentCacheRepository;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ContentCacheRepositoryFactory implements dagger.internal.Factory<ContentCacheRepository> {
  private final Provider<MultimediaMessageDao> contentDao;

  private final Provider<M4PreviewsDao> officialAccountDao;

  /**
   * Typed by the interface, so whichever M4PreviewsRepository implementation the graph binds is
   * passed in.
   */
  private final Provider<M4PreviewsRepository> m4PreviewsRepository;

  private final Provider<ParserProvider> errorHandler;

  private final Provider<Scheduler> scheduler;

  public ContentCacheRepositoryFactory(Provider<MultimediaMessageDao> contentDao,
      Provider<M4PreviewsDao> officialAccountDao,
      Provider<M4PreviewsRepository> m4PreviewsRepository, Provider<ParserProvider> errorHandler,
      Provider<Scheduler> scheduler) {
    assert contentDao != null;
    this.contentDao = contentDao;
    assert officialAccountDao != null;
    this.officialAccountDao = officialAccountDao;
    assert m4PreviewsRepository != null;
    this.m4PreviewsRepository = m4PreviewsRepository;
    assert errorHandler != null;
    this.errorHandler = errorHandler;
    assert scheduler != null;
    this.scheduler = scheduler;
  }

  @Override
  public ContentCacheRepository get() {
    return newInstance();
  }

  public ContentCacheRepository newInstance() {
    // Each call resolves all five providers again, so nothing is shared through this factory
    // between calls.
    return new ContentCacheRepository(contentDao.get(), officialAccountDao.get(), m4PreviewsRepository.get(), errorHandler.get(), scheduler.get());
  }

  public static dagger.internal.Factory<ContentCacheRepository> create(
      Provider<MultimediaMessageDao> contentDao, Provider<M4PreviewsDao> officialAccountDao,
      Provider<M4PreviewsRepository> m4PreviewsRepository, Provider<ParserProvider> errorHandler,
      Provider<Scheduler> scheduler) {
    return new ContentCacheRepositoryFactory(contentDao, officialAccountDao, m4PreviewsRepository, errorHandler, scheduler);
  }
}
