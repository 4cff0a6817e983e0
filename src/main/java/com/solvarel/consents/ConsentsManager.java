package com.solvarel.consents;

import com.solvarel.consents.models.Consent;
import com.solvarel.consents.models.UserDecision;
import com.solvarel.consents.models.UserDecisionAnswer;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import kotlin.Metadata;

@Metadata(d1 = "\08\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&J*\u0010\u0004\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00070\u00060\u00052\u0006\u0010\b\u001a\u00020\t2\f\u0010\n\u001a\b\u0012\u0004\u0012\u00020\t0\u0006H&J\"\u0010\u000b\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\f0\u00060\u00052\f\u0010\n\u001a\b\u0012\u0004\u0012\u00020\t0\u0006H&J\u0016\u0010\r\u001a\u00020\u000e2\f\u0010\u000f\u001a\b\u0012\u0004\u0012\u00020\u00100\u0006H&\u00a8\u0006\u0011", d2 = {"Lcom/solvarel/consents/ConsentsManager;", "", "clearCache", "", "getConsents", "Lio/reactivex/Single;", "", "Lcom/solvarel/consents/models/Consent;", "msisdn", "", "labels", "getUserDecisions", "Lcom/solvarel/consents/models/UserDecision;", "setUserDecisions", "Lio/reactivex/Completable;", "userDecisionsAnswers", "Lcom/solvarel/consents/models/UserDecisionAnswer;", "consents_release"})
public abstract interface ConsentsManager {
	
	public abstract Single<List<Consent>> getConsents(String msisdn, List<String> labels);

	public abstract void clearCache();

	public abstract Completable setUserDecisions(List<UserDecisionAnswer> userDecisionsAnswers);

	public abstract Single<List<UserDecision>> getUserDecisions(List<String> labels);
}
