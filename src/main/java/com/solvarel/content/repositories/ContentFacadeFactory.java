/*
 * Builds ContentsRepositoryImpl instances from eight providers: three DAOs (ContentsDao,
 * OfferPromoDao, M4PreviewsDao), two repositories (M4PreviewsRepository,
 * OfficialAccountsRepository), a RetrieveFollowingStateUseCase, a ParserProvider and a Scheduler.
 * The providers are held unresolved until get(), which calls newInstance() to resolve all eight
 * and construct a new repository. Both repository dependencies are requested through their
 * interfaces, so this factory does not fix which implementations the repository works against.
 */
package com.solvarel.content.repositories;

import com.solvarel.common.response.ParserProvider;
import com.solvarel.content.usecases.RetrieveFollowingStateUseCase;
import com.solvarel.db.m4.dao.M4PreviewsDao;
import com.solvarel.db.multimedia.dao.ContentsDao;
import com.solvarel.db.multimedia.dao.OfferPromoDao;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ContentFacadeFactory implements dagger.internal.Factory<ContentsRepositoryImpl> {
  private final Provider<ContentsDao> contentEntityDao;

  private final Provider<OfferPromoDao> contentLinkDao;

  private final Provider<M4PreviewsDao> officialAccountDao;

  private final Provider<M4PreviewsRepository> m4PreviewsRepository;

  /**
   * Requested by interface, like the previews repository; one instance is taken per newInstance()
   * call.
   */
  private final Provider<OfficialAccountsRepository> officialAccountsRepository;

  private final Provider<RetrieveFollowingStateUseCase> contentSyncUseCase;

  private final Provider<ParserProvider> errorHandler;

  private final Provider<Scheduler> scheduler;

  public ContentFacadeFactory(Provider<ContentsDao> contentEntityDao,
      Provider<OfferPromoDao> contentLinkDao, Provider<M4PreviewsDao> officialAccountDao,
      Provider<M4PreviewsRepository> m4PreviewsRepository,
      Provider<OfficialAccountsRepository> officialAccountsRepository,
      Provider<RetrieveFollowingStateUseCase> contentSyncUseCase,
      Provider<ParserProvider> errorHandler, Provider<Scheduler> scheduler) {
    // Eight assertions guard eight providers. They run only with assertions enabled, so in a
    // normal run a null provider is noticed only on its first get().
    assert contentEntityDao != null;
    this.contentEntityDao = contentEntityDao;
    assert contentLinkDao != null;
    this.contentLinkDao = contentLinkDao;
    assert officialAccountDao != null;
    this.officialAccountDao = officialAccountDao;
    assert m4PreviewsRepository != null;
    this.m4PreviewsRepository = m4PreviewsRepository;
    assert officialAccountsRepository != null;
    this.officialAccountsRepository = officialAccountsRepository;
    assert contentSyncUseCase != null;
    this.contentSyncUseCase = contentSyncUseCase;
    assert errorHandler != null;
    this.errorHandler = errorHandler;
    assert scheduler != null;
    this.scheduler = scheduler;
  }

  @Override
  public ContentsRepositoryImpl get() {
    return newInstance();
  }

  public ContentsRepositoryImpl newInstance() {
    // The order here must match the ContentsRepositoryImpl constructor: DAOs, then repositories,
    // then the use case, parser and scheduler. All eight argument types differ, so a misplaced
    // argument fails to compile instead of silently swapping values.
    return new ContentsRepositoryImpl(contentEntityDao.get(), contentLinkDao.get(), officialAccountDao.get(), m4PreviewsRepository.get(), officialAccountsRepository.get(), contentSyncUseCase.get(), errorHandler.get(), scheduler.get());
  }

  public static dagger.internal.Factory<ContentsRepositoryImpl> create(
      Provider<ContentsDao> contentEntityDao, Provider<OfferPromoDao> contentLinkDao,
      Provider<M4PreviewsDao> officialAccountDao,
      Provider<M4PreviewsRepository> m4PreviewsRepository,
      Provider<OfficialAccountsRepository> officialAccountsRepository,
      Provider<RetrieveFollowingStateUseCase> contentSyncUseCase,
      Provider<ParserProvider> errorHandler, Provider<Scheduler> scheduler) {
    return new ContentFacadeFactory(contentEntityDao, contentLinkDao, officialAccountDao, m4PreviewsRepository, officialAccountsRepository, contentSyncUseCase, errorHandler, scheduler);
  }
}
