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

@kotlin.i(a = "\0H\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\bf\u0018\u00002\u00020\u0001J\u001c\u0010\u0002\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00050\u00040\u00032\u0006\u0010\u0006\u001a\u00020\u0007H&J\u0016\u0010\b\u001a\b\u0012\u0004\u0012\u00020\t0\u00032\u0006\u0010\u0006\u001a\u00020\u0007H&J\u001c\u0010\n\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\f0\u000b0\u00032\u0006\u0010\u0006\u001a\u00020\u0007H&J\u0010\u0010\r\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u0010H&J\u0018\u0010\u0011\u001a\u00020\u000e2\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\u0012\u001a\u00020\u0013H&J\u0018\u0010\u0011\u001a\u00020\u000e2\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\u0014\u001a\u00020\u0015H&\u00a8\u0006\u0016", b = {"Lcom/solvarel/content/repositories/OfficialAccountsRepository;", "", "observeLocalOfficialAccountBy", "Lio/reactivex/Observable;", "Lcom/gojuno/koptional/Optional;", "Lcom/solvarel/content/model/business/LocalOfficialAccountModel;", "officialAccountId", "", "observeOfficialAccountBy", "Lcom/solvarel/content/model/business/OfficialAccountModel;", "observeOfficialAccountFeedBy", "", "Lcom/solvarel/content/model/business/M4PreviewModel;", "persist", "Lio/reactivex/Completable;", "model", "Lcom/solvarel/m3/model/M4Model;", "setFollowingStatusFor", "followStatus", "Lcom/solvarel/content/model/business/OfficialAccountFollowStatus;", "isFollowing", "", "official_accounts_release"})
public interface OfficialAccountsRepository
{
  public abstract Completable persist(M4Model model);

  public abstract Completable setFollowingStatusFor(String officialAccountId, OfficialAccountFollowStatus followStatus);

  public abstract Completable setFollowingStatusFor(String officialAccountId, boolean isFollowing);

  public abstract Observable<OfficialAccountModel> observeOfficialAccountBy(String officialAccountId);

  public abstract Observable<List<M4PreviewModel>> observeOfficialAccountFeedBy(String officialAccountId);

  public abstract Observable<Optional<LocalOfficialAccountModel>> observeLocalOfficialAccountBy(String officialAccountId);
}
