/*
 * Declares the official-account store. It persists an M4Model, sets follow status, and observes an
 * account, its preview feed or its local record. The local record is wrapped in an Optional, so a
 * missing account can be emitted as a value.
 */
package com.solvarel.content.repositories;

import com.gojuno.koptional.Optional;
import com.solvarel.content.model.business.LocalOfficialAccountModel;
import com.solvarel.content.model.business.M4PreviewModel;
import com.solvarel.content.model.business.OfficialAccountFollowStatus;
import com.solvarel.content.model.business.OfficialAccountModel;
import com.solvarel.m3.model.M4Model;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public interface OfficialAccountsRepository
{
  public abstract Completable persist(M4Model model);

  public abstract Completable setFollowingStatusFor(String officialAccountId, OfficialAccountFollowStatus followStatus);

  /**
   * Boolean form of the overload above; every implementation must provide both.
   */
  public abstract Completable setFollowingStatusFor(String officialAccountId, boolean isFollowing);

  public abstract Observable<OfficialAccountModel> observeOfficialAccountBy(String officialAccountId);

  public abstract Observable<List<M4PreviewModel>> observeOfficialAccountFeedBy(String officialAccountId);

  public abstract Observable<Optional<LocalOfficialAccountModel>> observeLocalOfficialAccountBy(String officialAccountId);
}
