/*
 * Contract: take a content id and return a Completable that completes or errors.
 */
package com.solvarel.content.usecases.contents;

import io.reactivex.Completable;

public abstract interface FetchContentM4ByIdUseCase
{
  public abstract Completable execute(String contentId);
}
