package com.jaldatro.common.rx.loaders.stateful;

import com.jaldatro.common.rx.loaders.stateful.states.ErrorState;
import com.jaldatro.common.rx.loaders.stateful.states.LoadingState;
import com.jaldatro.common.rx.loaders.stateful.states.State;
import com.jaldatro.common.rx.loaders.stateful.states.SuccessState;

import rx.Observable;

/**
 * Turns a request into its states: LoadingState first, a SuccessState for each value, and an
 * ErrorState instead of an error, so the stream itself never fails.
 */
public class StateTransformer<T> implements Observable.Transformer<T, State> {

    @Override
    public Observable<State> call(Observable<T> request) {
        return request
                .<State>map(SuccessState::new)
                .startWith(new LoadingState())
                .onErrorReturn(ErrorState::new);
    }
}
