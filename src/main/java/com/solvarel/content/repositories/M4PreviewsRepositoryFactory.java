/*
 * Builds M4PreviewRepositoryImpl objects from an M4PreviewsDao, a KeyValueDao, a Scheduler and a
 * ParserProvider, held as providers until get() runs. get() hands off to newInstance(), which
 * resolves the four providers and returns a new implementation each time; create is a static
 * alternative to the constructor.
 */
package com.solvarel.content.repositories;

import com.solvarel.common.response.ParserProvider;
import com.solvarel.db.keyvalue.KeyValueDao;
import com.solvarel.db.m4.dao.M4PreviewsDao;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class M4PreviewsRepositoryFactory implements dagger.internal.Factory<M4PreviewRepositoryImpl> {
  private final Provider<M4PreviewsDao> officialAccountDao;

  private final Provider<KeyValueDao> feedDao;

  private final Provider<Scheduler> scheduler;

  private final Provider<ParserProvider> errorHandler;

  public M4PreviewsRepositoryFactory(Provider<M4PreviewsDao> officialAccountDao,
      Provider<KeyValueDao> feedDao, Provider<Scheduler> scheduler,
      Provider<ParserProvider> errorHandler) {
    assert officialAccountDao != null;
    this.officialAccountDao = officialAccountDao;
    assert feedDao != null;
    this.feedDao = feedDao;
    assert scheduler != null;
    this.scheduler = scheduler;
    assert errorHandler != null;
    this.errorHandler = errorHandler;
  }

  @Override
  public M4PreviewRepositoryImpl get() {
    return newInstance();
  }

  public M4PreviewRepositoryImpl newInstance() {
    // The argument order is DAO, key-value DAO, scheduler, parser. In
    // ContentCacheRepositoryFactory the parser comes before the scheduler, so each factory must
    // follow its own constructor.
    return new M4PreviewRepositoryImpl(officialAccountDao.get(), feedDao.get(), scheduler.get(), errorHandler.get());
  }

  public static dagger.internal.Factory<M4PreviewRepositoryImpl> create(
      Provider<M4PreviewsDao> officialAccountDao, Provider<KeyValueDao> feedDao,
      Provider<Scheduler> scheduler, Provider<ParserProvider> errorHandler) {
    return new M4PreviewsRepositoryFactory(officialAccountDao, feedDao, scheduler, errorHandler);
  }
}
