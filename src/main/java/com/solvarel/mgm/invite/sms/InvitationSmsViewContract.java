/*
 * The SMS invitation loader reads its close trigger and contact lists from this contract and hands
 * it the loading, error and result streams; each handler returns the subscription it creates.
 */
package com.solvarel.mgm.invite.sms;

import com.jaldatro.common.rx.loaders.stateful.states.ErrorState;
import com.jaldatro.common.rx.loaders.stateful.states.LoadingState;

import java.util.Collection;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

interface InvitationSmsViewContract {

    Func1<Observable<LoadingState>, Subscription> stateHandler();

    Func1<Observable<ErrorState>, Subscription> errorHandler();
    
    Observable<Collection<String>> contacts();
    
    Observable<Void> closeTrigger();

    Func1<Observable<InvitationSmsPayload>, Subscription> resultHandler();
    
}
