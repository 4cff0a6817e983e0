/*
 * Runs the invitation flow by chaining calls to the server API, the invitation link source and the
 * stored invitation state. Every public stream subscribes on the injected scheduler except the
 * error-code stream, which is passed straight through. A deep link yields an invitation id that is
 * saved locally, and a later refresh reads that saved id, completes it on the server and clears
 * it. Creating an invitation fetches a code from the server, builds a link for it, and bundles the
 * code, message and link together. SMS sending sends the payload and echoes it back once the
 * server accepts it.
 */
package com.solvarel.mgm;

import android.app.Activity;
import android.content.Intent;

import com.solvarel.common.Preconditions;
import com.solvarel.mgm.invite.InvitationEssentialData;
import com.solvarel.mgm.invite.InvitationLinkSource;
import com.solvarel.mgm.invite.sms.InvitationSmsPayload;
import com.solvarel.mgm.invite.social.InviteParams;
import com.solvarel.mgm.invite.social.InviteStateHolder;
import com.jaldatro.common.logging.Logger;
import com.jaldatro.common.rx.functions.IsNullFilter;
import com.jaldatro.common.rx.functions.NotNullFilter;

import rx.Completable;
import rx.Observable;
import rx.Scheduler;

final class InvitationInteractorImpl implements InvitationInteractor {
    private final MgmService apiService;
    private final Scheduler scheduler;
    private final InvitationLinkSource linkCreator;
    private final InviteStateHolder stateHolder;

    InvitationInteractorImpl(MgmService apiService, InviteStateHolder stateHolder, InvitationLinkSource linkCreator, Scheduler scheduler) {
        this.scheduler = Preconditions.requireNonNull(scheduler, "mScheduler");
        this.apiService = Preconditions.requireNonNull(apiService, "apiService");
        this.stateHolder = Preconditions.requireNonNull(stateHolder, "stateHolder");
        this.linkCreator = Preconditions.requireNonNull(linkCreator, "mLinkCreator");
    }

    @Override
    public Completable handleDeepLink(Intent intent) {
        Preconditions.requireNonNull(intent, "intent");
        // The id lookup is mapped through storeInvitationCode, and only completion or an error
        // reaches the caller. Nothing runs until the Completable is subscribed.
        return this.linkCreator.retrieveInvitationId(intent).flatMap(result -> storeInvitationCode(result)).toCompletable().subscribeOn(this.scheduler);
    }

    private Observable storeInvitationCode(String result) {
        Logger.log("RESULT %s", result);
        // A null id still enables retrieval: the save is replaced with an already-complete
        // Completable, so only the save step is skipped.
        Completable saveCode = result != null ? this.stateHolder.saveInvitationCode(result) : Completable.complete();
        return saveCode.andThen(this.stateHolder.enableRetrieval()).toObservable();
    }

    @Override
    public Completable refreshInvitationState() {
        return this.stateHolder.observeInvitationCode().flatMap(invitationId -> completeStoredInvitation(invitationId)).toCompletable().subscribeOn(this.scheduler);
    }

    // A stored code is completed on the server and then cleared; without one nothing is emitted.
    private Observable completeStoredInvitation(String invitationId) {
        Observable<String> invitationCode = Observable.just(invitationId).share();
        return Observable.merge(invitationCode.filter(NotNullFilter.INSTANCE).flatMap(code -> completeAndClearInvitation(code)), invitationCode.filter(IsNullFilter.INSTANCE).flatMap(code -> emptyResult(code)));
    }

    private static Observable emptyResult(String ignored) {
        return Observable.empty();
    }

    private Observable completeAndClearInvitation(String invitationId) {
        return this.apiService.completeInvitation(invitationId).andThen(this.stateHolder.clearInvitationCode()).toObservable();
    }

    @Override
    public Observable<InvitationEssentialData> createInvitation(Activity activity, InviteParams params, String message) {
        Preconditions.requireNonNull(activity, "activity");
        Preconditions.requireNonNull(params, "paramsWrapper");
        // The message itself is what goes to createSocialInviteCode. The code it returns then
        // drives link creation, and the same message is carried into the result.
        return this.apiService.createSocialInviteCode(message).toObservable().flatMap(invitationCode -> createInvitationData(activity, params, message, invitationCode)).subscribeOn(this.scheduler);
    }

    private Observable<InvitationEssentialData> createInvitationData(Activity activity, InviteParams params, String message, String invitationCode) {
        Logger.log("Invitation code received %s", invitationCode);
        // Each link the source emits becomes one InvitationEssentialData; for example, code A1
        // with link L gives (A1, message, L).
        return this.linkCreator.createInvitationLink(activity, params, invitationCode).map(link -> toEssentialData(invitationCode, message, link));
    }

    private static InvitationEssentialData toEssentialData(String invitationCode, String message, String link) {
        return new InvitationEssentialData(invitationCode, message, link);
    }

    @Override
    public Observable<Integer> observeErrorCodes() {
        // There is no subscribeOn here, so error codes arrive on whatever thread the link source
        // emits on.
        return this.linkCreator.observeErrorCodes();
    }

    @Override
    public Observable<InvitationSmsPayload> sendSmsInvite(String invitationId, InvitationSmsPayload payload) {
        Preconditions.requireNonNull(invitationId);
        Preconditions.requireNonNull(payload);
        // The payload is emitted only after the server call completes. A failed call errors the
        // stream, and nothing is emitted.
        return this.apiService.sendSmsInvites(invitationId, payload).andThen(Observable.just(payload)).subscribeOn(this.scheduler);
    }
}
