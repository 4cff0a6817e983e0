/*
 * Dagger factory that assembles an ApplyForOfferPromoUseCaseImpl from six providers: a
 * ContentsDao, an OfferPromoDao, a ParserProvider and three other use cases. Those use cases are
 * TryFindRedeemModelUseCase, FetchDynamicOfferPromoUseCase and FetchStaticOfferPromoUseCase, the
 * types built by EmptyContentSyncFactory, ContentUseCaseInjectorFactory and
 * EmptyContentUseCaseFactory. The create method wraps the providers, and each get goes through
 * newInstance.
 */
package com.solvarel.content.usecases.contents;

import com.solvarel.common.response.ParserProvider;
import com.solvarel.db.multimedia.dao.ContentsDao;
import com.solvarel.db.multimedia.dao.OfferPromoDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncContentUseCaseFactory
  implements Factory<ApplyForOfferPromoUseCaseImpl>
{
  /**
   * The field names do not follow their types. This one supplies the ContentsDao and entryProvider
   * the OfferPromoDao. responseProvider, itemProvider and listProvider supply the redeem-model,
   * dynamic-promo and static-promo use cases.
   */
  private final Provider<ContentsDao> pageCacheProvider;
  private final Provider<OfferPromoDao> entryProvider;
  private final Provider<ParserProvider> commonProvider;
  private final Provider<TryFindRedeemModelUseCase> responseProvider;
  private final Provider<FetchDynamicOfferPromoUseCase> itemProvider;
  private final Provider<FetchStaticOfferPromoUseCase> listProvider;
  
  @Override
  public ApplyForOfferPromoUseCaseImpl get()
  {
    return newInstance();
  }
  
  public SyncContentUseCaseFactory(Provider<ContentsDao> pageCacheProvider, Provider<OfferPromoDao> entryProvider, Provider<ParserProvider> commonProvider, Provider<TryFindRedeemModelUseCase> responseProvider, Provider<FetchDynamicOfferPromoUseCase> itemProvider, Provider<FetchStaticOfferPromoUseCase> listProvider)
  {
    // These asserts run only with assertions enabled. Without them, a null provider is kept and
    // fails inside newInstance.
    assert (pageCacheProvider != null);
    this.pageCacheProvider = pageCacheProvider;
    assert (entryProvider != null);
    this.entryProvider = entryProvider;
    assert (commonProvider != null);
    this.commonProvider = commonProvider;
    assert (responseProvider != null);
    this.responseProvider = responseProvider;
    assert (itemProvider != null);
    this.itemProvider = itemProvider;
    assert (listProvider != null);
    this.listProvider = listProvider;
  }
  
  public ApplyForOfferPromoUseCaseImpl newInstance()
  {
    // The arguments follow the constructor order: contents DAO, promo DAO, parser, redeem lookup,
    // dynamic fetch, static fetch. Each call draws new values from all six providers.
    return new ApplyForOfferPromoUseCaseImpl(this.pageCacheProvider.get(), this.entryProvider.get(), this.commonProvider.get(), this.responseProvider.get(), this.itemProvider.get(), this.listProvider.get());
  }
  
  public static Factory<ApplyForOfferPromoUseCaseImpl> create(Provider<ContentsDao> pageCacheProvider, Provider<OfferPromoDao> entryProvider, Provider<ParserProvider> commonProvider, Provider<TryFindRedeemModelUseCase> responseProvider, Provider<FetchDynamicOfferPromoUseCase> itemProvider, Provider<FetchStaticOfferPromoUseCase> listProvider)
  {
    return new SyncContentUseCaseFactory(pageCacheProvider, entryProvider, commonProvider, responseProvider, itemProvider, listProvider);
  }
}
