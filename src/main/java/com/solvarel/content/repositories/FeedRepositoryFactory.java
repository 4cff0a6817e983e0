/*
 * Builds OfficialAccountsRepositoryImpl objects for Dagger from six providers: two DAOs, the
 * previews repository, the following-state use case, a parser provider and an RxJava Scheduler.
 * The static create only wraps the providers. Each later get or create call pulls one value from
 * every provider and passes them to the constructor, so nothing is resolved until a repository is
 * requested.
 */
package com.solvarel.content.repositories;

import com.solvarel.common.response.ParserProvider;
import com.solvarel.content.usecases.RetrieveFollowingStateUseCase;
import com.solvarel.db.m4.dao.M4PreviewsDao;
import com.solvarel.db.multimedia.dao.BaseDao;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class FeedRepositoryFactory implements Factory {
   /**
    * Providers are kept instead of values so that each dependency is resolved only when create
    * runs.
    */
   private final Provider<BaseDao> baseDao;
   private final Provider<M4PreviewsDao> m4PreviewsDao;
   private final Provider<M4PreviewsRepository> m4PreviewsRepository;
   private final Provider<RetrieveFollowingStateUseCase> retrieveFollowingStateUseCase;
   private final Provider<ParserProvider> parserProvider;
   private final Provider<Scheduler> scheduler;


   /**
    * Override of the raw Factory method. It returns the same object as create, typed as Object,
    * and builds a new repository on every call.
    */
   @Override
   public Object get() {
      return this.create();
   }

   public FeedRepositoryFactory(Provider<BaseDao> baseDao, Provider<M4PreviewsDao> m4PreviewsDao, Provider<M4PreviewsRepository> m4PreviewsRepository, Provider<RetrieveFollowingStateUseCase> retrieveFollowingStateUseCase, Provider<ParserProvider> parserProvider, Provider<Scheduler> scheduler) {

      // These null checks run only when JVM assertions are enabled. Without them, a null provider
      // is stored and fails with a NullPointerException on the first create.
      assert baseDao != null;

      this.baseDao = baseDao;

      assert m4PreviewsDao != null;

      this.m4PreviewsDao = m4PreviewsDao;

      assert m4PreviewsRepository != null;

      this.m4PreviewsRepository = m4PreviewsRepository;

      assert retrieveFollowingStateUseCase != null;

      this.retrieveFollowingStateUseCase = retrieveFollowingStateUseCase;

      assert parserProvider != null;

      this.parserProvider = parserProvider;

      assert scheduler != null;

      this.scheduler = scheduler;
   }

   /**
    * Java evaluates arguments left to right, so the providers are queried in constructor order,
    * from baseDao first to scheduler last.
    */
   public OfficialAccountsRepositoryImpl create() {
      return new OfficialAccountsRepositoryImpl(this.baseDao.get(), this.m4PreviewsDao.get(), this.m4PreviewsRepository.get(), this.retrieveFollowingStateUseCase.get(), this.parserProvider.get(), this.scheduler.get());
   }

   public static Factory<OfficialAccountsRepositoryImpl> create(Provider<BaseDao> baseDao, Provider<M4PreviewsDao> m4PreviewsDao, Provider<M4PreviewsRepository> m4PreviewsRepository, Provider<RetrieveFollowingStateUseCase> retrieveFollowingStateUseCase, Provider<ParserProvider> parserProvider, Provider<Scheduler> scheduler) {
      return new FeedRepositoryFactory(baseDao, m4PreviewsDao, m4PreviewsRepository, retrieveFollowingStateUseCase, parserProvider, scheduler);
   }
}
