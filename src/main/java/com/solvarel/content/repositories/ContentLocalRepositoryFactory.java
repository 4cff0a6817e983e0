package com.solvarel.content.repositories;

import com.solvarel.db.keyvalue.KeyValueDao;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Builds a new KeyValueRepository (the content's local store) on each get() from a KeyValueDao, held in the field named
 * feedDao, and a y instance.
 */
public final class ContentLocalRepositoryFactory implements dagger.internal.Factory<KeyValueRepository> {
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
  public KeyValueRepository get() {
    return newInstance();
  }

  public KeyValueRepository newInstance() {
    return new KeyValueRepository(feedDao.get(), scheduler.get());
  }

  public static dagger.internal.Factory<KeyValueRepository> create(Provider<KeyValueDao> feedDao,
      Provider<Scheduler> scheduler) {
    return new ContentLocalRepositoryFactory(feedDao, scheduler);
  }
}
