package com.jaldatro.common.rx.loaders.stateful;

import com.jaldatro.common.rx.loaders.stateful.states.ErrorState;
import com.jaldatro.common.rx.loaders.stateful.states.LoadingState;
import com.jaldatro.common.rx.loaders.stateful.states.State;
import com.jaldatro.common.rx.loaders.stateful.states.SuccessState;

import retrofit2.HttpException;
import retrofit2.Response;
import rx.Observable;

/**
 * Turns a request into its states: LoadingState first, a SuccessState for each value (a retrofit
 * Response's body), and an ErrorState instead of an error or an HTTP failure, so the stream itself
 * never fails.
 */
public class StateTransformer<T> implements Observable.Transformer<T, State> {

    @Override
    public Observable<State> call(Observable<T> request) {
        return request
                .<State>map(StateTransformer::toState)
                .startWith(new LoadingState())
                .onErrorReturn(ErrorState::new);
    }

    private static State toState(Object value) {
        if (!(value instanceof Response)) {
            return new SuccessState<>(value);
        }
        Response<?> response = (Response<?>) value;
        return response.isSuccessful() ? new SuccessState<>(response.body()) : new ErrorState(new HttpException(response));
    }
}
