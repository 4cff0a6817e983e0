package com.solvarel.identity.usecases;

import com.solvarel.identity.model.Identity;
import com.jaldatro.common.rx.loaders.stateful.states.State;

import kotlin.Metadata;

import rx.Observable;

@Metadata(
        d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\bf\u0018\u00002\u00020\u0001J\u0016\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\u0006\u0010\u0005\u001a\u00020\u0006H&\u00a8\u0006\u0005",
        d2 = {
                "Lcom/solvarel/identity/usecases/UpdateUserUseCase;", "", "execute", "Lrx/Observable;", "Lcom/jaldatro/common/rx/loaders/stateful/states/State;", "identity",
                "Lcom/solvarel/identity/model/Identity;"
        }
)
public interface UpdateUserUseCase {
    Observable<State> execute(Identity identity);

    /**
     * The same update as execute, as an RxJava 2 Completable: it completes at the first success
     * state and fails with the error of an error state (the edit profile screen's form).
     */
    default io.reactivex.Completable update2(Identity identity) {
        return hu.akarnokd.rxjava.interop.RxJavaInterop.toV2Observable(execute(identity))
                .filter(state -> state instanceof com.jaldatro.common.rx.loaders.stateful.states.SuccessState
                        || state instanceof com.jaldatro.common.rx.loaders.stateful.states.ErrorState)
                .firstOrError()
                .flatMapCompletable(state -> state instanceof com.jaldatro.common.rx.loaders.stateful.states.ErrorState
                        ? io.reactivex.Completable.error(((com.jaldatro.common.rx.loaders.stateful.states.ErrorState) state).getError())
                        : io.reactivex.Completable.complete());
    }
}
