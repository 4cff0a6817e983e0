package com.solvarel.content.usecases.feeds;

import io.reactivex.Completable;

@kotlin.i(a = "\0$\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\bf\u0018\u00002\u00020\u0001J(\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\u00072\u0006\u0010\t\u001a\u00020\nH&\u00a8\u0006\u000b", b = {"Lcom/solvarel/content/usecases/feeds/SaveFeedPageUseCase;", "", "execute", "Lio/reactivex/Completable;", "response", "Lcom/solvarel/content/usecases/feeds/FeedPageResponse;", "context", "", "contextId", "fromTheStart", "", "official_accounts_release"})
public abstract interface SaveFeedPageUseCase
{
  public abstract Completable execute(FeedPageResponse response, String context, String contextId, boolean fromTheStart);
}
