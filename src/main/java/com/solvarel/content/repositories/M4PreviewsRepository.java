package com.solvarel.content.repositories;

import com.solvarel.content.model.business.M4PreviewModel;
import com.solvarel.m3.model.M4Model;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

@kotlin.i(a = "\0:\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0006\bf\u0018\0 \u00172\u00020\u0001:\u0001\u0017J\u001c\u0010\u0002\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00050\u00040\u00032\u0006\u0010\u0006\u001a\u00020\u0007H&J$\u0010\b\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00050\u00040\t2\u0006\u0010\n\u001a\u00020\u00072\u0006\u0010\u000b\u001a\u00020\u0007H&J\u001c\u0010\f\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00050\u00040\t2\u0006\u0010\u0006\u001a\u00020\u0007H&J.\u0010\r\u001a\u00020\u000e2\f\u0010\u000f\u001a\b\u0012\u0004\u0012\u00020\u00100\u00042\u0006\u0010\n\u001a\u00020\u00072\u0006\u0010\u000b\u001a\u00020\u00072\u0006\u0010\u0011\u001a\u00020\u0012H&J\u0010\u0010\u0013\u001a\u00020\u000e2\u0006\u0010\u0014\u001a\u00020\u0010H&J6\u0010\u0015\u001a\u00020\u000e2\f\u0010\u000f\u001a\b\u0012\u0004\u0012\u00020\u00100\u00042\u0006\u0010\n\u001a\u00020\u00072\u0006\u0010\u000b\u001a\u00020\u00072\u0006\u0010\u0011\u001a\u00020\u00122\u0006\u0010\u0016\u001a\u00020\u0007H&\u00a8\u0006\u0018", b = {"Lcom/solvarel/content/repositories/M4PreviewsRepository;", "", "getChildrenFor", "Lio/reactivex/Single;", "", "Lcom/solvarel/content/model/business/M4PreviewModel;", "rootM4Id", "", "observeBy", "Lio/reactivex/Observable;", "context", "contextId", "observeChildrenFor", "persist", "Lio/reactivex/Completable;", "entities", "Lcom/solvarel/m3/model/M4Model;", "fromTheStart", "", "persistChildren", "root", "persistWithNextPage", "nextPageUri", "Companion", "official_accounts_release"})
public interface M4PreviewsRepository
{
  public static final Companion COMPANION = Companion.INSTANCE;

  public abstract Completable persist(List<M4Model> entities, String context, String contextId, boolean fromTheStart);

  public abstract Completable persistWithNextPage(List<M4Model> entities, String context, String contextId, boolean fromTheStart, String nextPageUri);

  public abstract Observable<List<M4PreviewModel>> observeChildrenFor(String rootM4Id);

  public abstract Observable<List<M4PreviewModel>> observeBy(String context, String contextId);

  public abstract Single<List<M4PreviewModel>> getChildrenFor(String rootM4Id);

  @kotlin.i(a = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003", b = {"Lcom/solvarel/content/repositories/M4PreviewsRepository$Companion;", "", "()V", "official_accounts_release"})
  public static final class Companion {
    static final Companion INSTANCE = new Companion();

    private Companion() {}
  }
}
