/*
 * Contract between the social banner and InviteSocialPresenter. The view supplies clicks and
 * on-demand params and reward id, and returns binder functions that subscribe the presenter's
 * loading, error, invitation-code and Play Services error streams to its own handlers.
 */
package com.solvarel.mgm.invite.social;

import android.app.Activity;

import com.jaldatro.common.rx.loaders.stateful.states.ErrorState;
import com.jaldatro.common.rx.loaders.stateful.states.LoadingState;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

interface InviteSocialBannerView {

    // region Inputs
    Observable<Object> getClicks();
    // endregion

    // region Getters
    Observable<InviteParams> getParams();
    Observable<String> getRewardId();
    // endregion

    // region Outputs
    Func1<Observable<LoadingState>, Subscription> bindLoadingState();
    Func1<Observable<ErrorState>, Subscription> bindLoadError();
    Func1<Observable<String>, Subscription> bindInviteAction();
    Func1<Observable<Integer>, Subscription> bindPlayServicesError();
    // endregion

    Activity getActivity();

}
