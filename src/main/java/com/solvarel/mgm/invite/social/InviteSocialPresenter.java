/*
 * Turns banner clicks into invitation requests and sends the outcome back to the view. Each click
 * reads the params and reward id once, calls the interactor and wraps the call in a stream of
 * states: loading first, then a result or an error. That stream is shared and split by type across
 * the view's binders. The composite subscription returned by bindView owns all four bindings, so
 * unsubscribing it stops click handling as well.
 */
package com.solvarel.mgm.invite.social;

import com.solvarel.common.NullSafeChecks;
import com.solvarel.common.Preconditions;
import com.solvarel.common.rx.operators.RxOperators;
import com.solvarel.mgm.InvitationInteractor;
import com.solvarel.mgm.invite.InvitationEssentialData;
import com.jaldatro.common.rx.loaders.stateful.states.ErrorState;
import com.jaldatro.common.rx.loaders.stateful.states.LoadingState;
import com.jaldatro.common.rx.loaders.stateful.states.ResultState;
import com.jaldatro.common.rx.util.MsisdnValidationPair;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

final class InviteSocialPresenter {

    private InvitationInteractor invitationService;

    InviteSocialPresenter(InvitationInteractor invitationService) {
        this.invitationService = Preconditions.requireNonNull(invitationService, "invitationService");
    }

    Subscription bindView(InviteSocialBannerView view) {
        Preconditions.requireNonNull(view, "view");

        CompositeSubscription subscriptions = new CompositeSubscription();

        Observable<InviteParams> params = view.getParams();
        Observable<String> rewardId = view.getRewardId();

        // Each view getter emits a single value, so combineLatest yields one pair per
        // subscription, with params as first and reward id as second.
        Observable<MsisdnValidationPair> invitePrerequisites = Observable.combineLatest(params, rewardId, MsisdnValidationPair::new);

        // switchMap makes a newer click cancel a request still in flight: after two quick clicks,
        // only the second request's states reach the view. share() lets the three ofType splits
        // below use one upstream, so a click sends one request instead of three.
        Observable<Object> requestClick = view.getClicks()
                // each click reads the current params and reward id before creating an invitation
                .switchMap(c -> passThrough(invitePrerequisites, c))
                .switchMap(v -> requestInvitation(view, v))
                .share();

        Observable<LoadingState> invitationRequest = requestClick.ofType(LoadingState.class);
        Observable<ErrorState> invitationFailure = requestClick.ofType(ErrorState.class);
        Observable<ResultState> invitationResult = requestClick.ofType(ResultState.class);

        // The fourth binding does not depend on clicks; the interactor's Play Services error codes
        // go straight to the view.
        subscriptions.addAll(
                RxOperators.transform(invitationRequest, view.bindLoadingState()),
                RxOperators.transform(invitationFailure, view.bindLoadError()),
                RxOperators.transform(invitationResult.map(InviteSocialPresenter::extractInvitationCode), view.bindInviteAction()),
                RxOperators.transform(invitationService.observeErrorCodes(), view.bindPlayServicesError())
        );

        return subscriptions;
    }

    /**
     * take(1) limits each click to a single prerequisite pair and so to a single request; the
     * click value itself is unused.
     */
    private static Observable<MsisdnValidationPair> passThrough(Observable<MsisdnValidationPair> prerequisites, Object ignored) {
        return prerequisites.take(1);
    }

    /**
     * onErrorReturn comes after startWith and turns a failure into an ErrorState. Without it, an
     * error would end requestClick and every later click would be ignored.
     */
    private Observable<Object> requestInvitation(InviteSocialBannerView view, MsisdnValidationPair prerequisites) {
        return invitationService.createInvitation(view.getActivity(), (InviteParams) prerequisites.first, (String) prerequisites.second)
                .<Object>map(ResultState::new)
                .startWith(new LoadingState())
                .onErrorReturn(ErrorState::new);
    }

    private static String extractInvitationCode(ResultState invitationResult) {
        // Assumes the result value is InvitationEssentialData; its invitation code becomes the
        // shared link.
        return ((InvitationEssentialData) NullSafeChecks.cast(invitationResult.getValue())).getInvitationCode();
    }

}
