package com.solvarel.content.repositories;

import com.solvarel.db.keyvalue.KeyValueDao;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Builds a new ContentLocalRepository on each get() from a KeyValueDao, held in the field named
 * feedDao, and a y instance.
 */
public final class ContentLocalRepositoryFactory implements dagger.internal.Factory<ContentLocalRepository> {
  private final Provider<KeyValueDao> feedDao;

  private final Provider<Scheduler> scheduler;

  public ContentLocalRepositoryFactory(Provider<KeyValueDao> feedDao,
      Provider<Scheduler> scheduler) {
    assert feedDao != null;
    this.feedDao = feedDao;
    assert scheduler != null;
    this.scheduler = scheduler;
  }

  @Override
  public ContentLocalRepository get() {
    return newInstance();
  }

  public ContentLocalRepository newInstance() {
    return new ContentLocalRepository(feedDao.get(), scheduler.get());
  }

  public static dagger.internal.Factory<ContentLocalRepository> create(Provider<KeyValueDao> feedDao,
      Provider<Scheduler> scheduler) {
    return new ContentLocalRepositoryFactory(feedDao, scheduler);
  }
}
