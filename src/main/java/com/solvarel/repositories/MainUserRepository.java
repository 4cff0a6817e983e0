package com.solvarel.repositories;

import com.solvarel.repositories.entities.UserSummary;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

public abstract interface MainUserRepository
{
  public abstract Single<Long> getMainUserId();

  /**
   * A Maybe may complete without data, unlike the Single id lookup above.
   */
  public abstract Maybe<UserSummary> getMainUserData();

  public abstract Observable<UserSummary> observeMainUserData();
}
