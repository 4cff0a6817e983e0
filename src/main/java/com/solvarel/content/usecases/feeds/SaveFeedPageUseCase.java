/*
 * Contract that takes a FeedPageResponse, two context strings and a fromTheStart flag, and returns
 * a Completable.
 */
package com.solvarel.content.usecases.feeds;

import io.reactivex.Completable;

public abstract interface SaveFeedPageUseCase
{
  public abstract Completable execute(FeedPageResponse response, String context, String contextId, boolean fromTheStart);
}
