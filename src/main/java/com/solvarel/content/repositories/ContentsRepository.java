package com.solvarel.content.repositories;

import com.gojuno.koptional.Optional;
import com.solvarel.content.model.business.ContentModel;
import com.solvarel.content.model.business.OfferPromoModel;
import com.solvarel.m3.model.M4Model;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

@kotlin.i(a = "\0D\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\bf\u0018\u00002\u00020\u0001J\u0016\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\u0006\u0010\u0005\u001a\u00020\u0006H&J\u0016\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\u00040\b2\u0006\u0010\u0005\u001a\u00020\u0006H&J\u001c\u0010\t\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u000b0\n0\b2\u0006\u0010\u0005\u001a\u00020\u0006H&J\u0014\u0010\f\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00040\r0\bH'J\u0010\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u0011H&J\u0018\u0010\u0012\u001a\u00020\u000f2\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0013\u001a\u00020\u0014H&\u00a8\u0006\u0015", b = {"Lcom/solvarel/content/repositories/ContentsRepository;", "", "getContentById", "Lio/reactivex/Maybe;", "Lcom/solvarel/content/model/business/ContentModel;", "contentId", "", "observeContentById", "Lio/reactivex/Observable;", "observeOfferPromo", "Lcom/gojuno/koptional/Optional;", "Lcom/solvarel/content/model/business/OfferPromoModel;", "observeSavedContents", "", "persist", "Lio/reactivex/Completable;", "model", "Lcom/solvarel/m3/model/M4Model;", "setIsSaved", "isSaved", "", "official_accounts_release"})
public interface ContentsRepository
{
  public abstract Completable persist(M4Model model);

  public abstract Completable setIsSaved(String contentId, boolean isSaved);

  public abstract Observable<ContentModel> observeContentById(String contentId);

  public abstract Observable<Optional<OfferPromoModel>> observeOfferPromo(String contentId);

  public abstract Maybe<ContentModel> getContentById(String contentId);
}
