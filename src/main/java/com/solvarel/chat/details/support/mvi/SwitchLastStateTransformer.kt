/*
 * Maps each GetLastState action to the single LastState result through an RxJava transformer.
 */
package com.solvarel.chat.details.support.mvi

import io.reactivex.Observable
import io.reactivex.ObservableTransformer

object SwitchLastStateTransformer : ObservableTransformer<ChatInfoAction.GetLastState, ChatInfoResult.LastState> {
    override fun apply(upstream: Observable<ChatInfoAction.GetLastState>): Observable<ChatInfoResult.LastState> =
            switchToLastState(upstream)

    private fun switchToLastState(actionObservable: Observable<ChatInfoAction.GetLastState>): Observable<ChatInfoResult.LastState> {
        // Each action emits LastState once; switchMap would drop an earlier inner stream when a
        // newer action arrives.
        return actionObservable.switchMap { Observable.just(ChatInfoResult.LastState) }
    }
}
