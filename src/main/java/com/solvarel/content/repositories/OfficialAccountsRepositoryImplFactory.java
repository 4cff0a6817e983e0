/*
 * Supplies OfficialAccountsRepositoryImpl to dependency injection: the constructor keeps six
 * providers unopened, get() opens each once in the repository's parameter order, and create() is a
 * static shortcut to the constructor.
 */
package com.solvarel.content.repositories;

import com.solvarel.common.response.ParserProvider;
import com.solvarel.content.usecases.RetrieveFollowingStateUseCase;
import com.solvarel.db.multimedia.dao.BaseDao;
import com.solvarel.db.m4.dao.M4PreviewsDao;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Produces OfficialAccountsRepositoryImpl; each get() returns a new instance built from what the
 * providers give at that moment.
 */
public final class OfficialAccountsRepositoryImplFactory implements dagger.internal.Factory<OfficialAccountsRepositoryImpl> {
  private final Provider<BaseDao> officialAccountsDao;

  private final Provider<M4PreviewsDao> previewsDao;

  private final Provider<M4PreviewsRepository> previewsRepository;

  private final Provider<RetrieveFollowingStateUseCase> retrieveFollowingStateUseCase;

  private final Provider<ParserProvider> parser;

  private final Provider<Scheduler> scheduler;

  /**
   * Takes the providers in the same order that get() passes their values to the repository.
   */
  public OfficialAccountsRepositoryImplFactory(Provider<BaseDao> officialAccountsDao,
      Provider<M4PreviewsDao> previewsDao, Provider<M4PreviewsRepository> previewsRepository,
      Provider<RetrieveFollowingStateUseCase> retrieveFollowingStateUseCase,
      Provider<ParserProvider> parser, Provider<Scheduler> scheduler) {
    // Java asserts run only when assertions are enabled; otherwise a null provider passes here and
    // fails with a NullPointerException at get().
    assert officialAccountsDao != null;
    this.officialAccountsDao = officialAccountsDao;
    assert previewsDao != null;
    this.previewsDao = previewsDao;
    assert previewsRepository != null;
    this.previewsRepository = previewsRepository;
    assert retrieveFollowingStateUseCase != null;
    this.retrieveFollowingStateUseCase = retrieveFollowingStateUseCase;
    assert parser != null;
    this.parser = parser;
    assert scheduler != null;
    this.scheduler = scheduler;
  }

  @Override
  public OfficialAccountsRepositoryImpl get() {
    // Providers are opened only here, so each dependency is resolved when a repository is
    // requested rather than when the factory is built.
    return new OfficialAccountsRepositoryImpl(officialAccountsDao.get(), previewsDao.get(),
        previewsRepository.get(), retrieveFollowingStateUseCase.get(), parser.get(), scheduler.get());
  }

  /**
   * Typed as dagger.internal.Factory, so callers hold only the interface, not this class.
   */
  public static dagger.internal.Factory<OfficialAccountsRepositoryImpl> create(
      Provider<BaseDao> officialAccountsDao, Provider<M4PreviewsDao> previewsDao,
      Provider<M4PreviewsRepository> previewsRepository,
      Provider<RetrieveFollowingStateUseCase> retrieveFollowingStateUseCase,
      Provider<ParserProvider> parser, Provider<Scheduler> scheduler) {
    return new OfficialAccountsRepositoryImplFactory(officialAccountsDao, previewsDao,
        previewsRepository, retrieveFollowingStateUseCase, parser, scheduler);
  }
}
