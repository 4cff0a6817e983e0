/*
 * Turns contact lists from the view into SMS invitation sends and feeds the outcome back as
 * states. Once the close trigger emits, each contacts emission is built into a pair of invitation
 * code and payload and sent through the interactor. Each send is wrapped as a loading state
 * followed by data or error states. One shared state stream is split by type into three branches,
 * and each branch goes to the matching handler of the view contract.
 */
package com.solvarel.mgm.invite.sms;

import static com.solvarel.common.Preconditions.requireNonNull;

import com.solvarel.common.NullSafeChecks;
import com.solvarel.common.rx.operators.RxOperators;
import com.solvarel.mgm.InvitationInteractor;
import com.solvarel.mgm.invite.InvitationEssentialData;
import com.jaldatro.common.rx.loaders.stateful.states.DataState;
import com.jaldatro.common.rx.loaders.stateful.states.ErrorState;
import com.jaldatro.common.rx.loaders.stateful.states.LoadingState;
import com.jaldatro.common.rx.loaders.stateful.states.State;
import com.jaldatro.common.rx.util.MsisdnValidationPair;

import java.util.Collection;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

final class InvitationSmsLoader {
    

    private final InvitationSmsData smsData;

    private final InvitationInteractor appService;


    InvitationSmsLoader(InvitationInteractor appService, InvitationSmsData smsData) {
        this.appService = requireNonNull(appService);
        this.smsData = requireNonNull(smsData);
    }

    /**
     * The outer composite lets the caller cancel all three handler branches with one unsubscribe.
     */
    public Subscription subscribe(InvitationSmsViewContract viewContract) {
        requireNonNull(viewContract);

        CompositeSubscription subscriptions = new CompositeSubscription();
        subscriptions.add(createSubscription(viewContract));

        return subscriptions;
    }

    private Subscription createSubscription(InvitationSmsViewContract viewContract) {
        CompositeSubscription subscriptions = new CompositeSubscription();

        // Each contacts emission becomes one request carrying the invitation id (its code) and a payload with every
        // contact as an invitee.
        Observable<State> requests = viewContract.contacts()
                .map(c -> buildRequest(c))
                .switchMap(r -> sendRequest(r));

        // the invitation requests run once the close trigger emits
        Observable<State> states = viewContract.closeTrigger()
                .switchMap(trigger -> requests)
                .publish()
                .autoConnect(3);

        // The shared stream connects to the close trigger only after these three branches have
        // subscribed, which matches the count given to autoConnect. Adding or removing a branch
        // means changing that count.
        subscriptions.addAll(
                RxOperators.transformWith(states.ofType(LoadingState.class), viewContract.stateHandler()),
                RxOperators.transformWith(states.ofType(ErrorState.class), viewContract.errorHandler()),
                RxOperators.transformWith(states.ofType(DataState.class).map(s -> toPayload(s)), viewContract.resultHandler())
        );

        return subscriptions;
    }

    
    /**
     * Invitation data and SMS text are read from smsData on every emission, not once. An empty
     * collection still yields a payload, just with no invitees.
     */
    private MsisdnValidationPair buildRequest(Collection<String> contacts) {

        InvitationEssentialData data = smsData.getEssentialData();
        String smsText = smsData.getSmsText();

        InvitationSmsPayload.Builder builder = new InvitationSmsPayload.Builder(data.getInvitationCode()).setInvitationText(smsText);
        for (String contact : contacts) {
            builder.addInvitee(contact);
        }
        
        return new MsisdnValidationPair<>(data.getInvitationCode(), builder.build());
    }

    private Observable<State> sendRequest(MsisdnValidationPair request) {
        // The casts rely on buildRequest: first is the invitation id (its code) String and second is the payload.
        return appService.sendSmsInvite((String) request.first, (InvitationSmsPayload) request.second).compose(resultTransformer());
    }
    

    /**
     * The cast assumes each data state carries an InvitationSmsPayload, as emitted by
     * sendSmsInvite.
     */
    private static InvitationSmsPayload toPayload(DataState state) {
        return (InvitationSmsPayload) NullSafeChecks.cast(state.getData());
    }

    private static <T> Observable.Transformer<T, State> resultTransformer() {
        return observable -> convertStates(observable);
    }


    /**
     * Each send emits a loading state first, then one data state per result. A failure becomes a
     * single error state that ends only this send, so switchMap keeps the outer chain alive for
     * later contact lists.
     */
    private static Observable convertStates(Observable observable) {
        return observable
                .map(DataState::new)
                .startWith(new LoadingState())
                .onErrorReturn(error -> new ErrorState((Throwable) error));
    }
}
