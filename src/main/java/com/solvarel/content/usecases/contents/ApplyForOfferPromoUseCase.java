package com.solvarel.content.usecases.contents;

import io.reactivex.Completable;

@kotlin.i(a = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&\u00a8\u0006\u0006", b = {"Lcom/solvarel/content/usecases/contents/ApplyForOfferPromoUseCase;", "", "execute", "Lio/reactivex/Completable;", "offerId", "", "official_accounts_release"})
public abstract interface ApplyForOfferPromoUseCase
{
  public abstract Completable execute(String offerId);
}
