/*
 * Deletes the current user through the API and, on success, clears the stored tokens and identity.
 * StateTransformer turns the API stream into states, and the filter drops every state except error
 * and success. The mapping step then clears both repositories for a success and emits null, or
 * rethrows an error state's error so subscribers get onError.
 */
package com.solvarel.identity.usecases

import com.solvarel.identity.IdentityRepository
import com.solvarel.identity.token.TokenRepository
import com.jaldatro.common.rx.loaders.stateful.StateTransformer
import com.jaldatro.common.rx.loaders.stateful.states.ErrorState
import com.jaldatro.common.rx.loaders.stateful.states.State
import com.jaldatro.common.rx.loaders.stateful.states.SuccessState
import rx.Observable
import rx.functions.Func0
import rx.functions.Func1

internal class DeleteUserUseCaseImpl(private val deleteUserApi: DeleteUserApi, private val identityRepository: IdentityRepository, private val tokenRepository: TokenRepository) : DeleteUserUseCase {

    /**
     * Deferred so that deleteUserApi.delete() is called only when someone subscribes.
     */
    override fun execute(): Observable<Void> {
        // only error and success states are passed on
        return Observable.defer(Func0 { deleteUserApi.delete().compose(StateTransformer()).filter(Func1 { state: State -> state is ErrorState || state is SuccessState<*> }).map(handleDeleteUserResult()) })
    }

    private fun handleDeleteUserResult(): Func1<State, Void?> {
        return Func1<State, Void?> {
            if (it is SuccessState<*>) {
                tokenRepository.clear()
                identityRepository.clear()
            } else if (it is ErrorState) {
                rx.exceptions.Exceptions.propagate(it.error)
            }
            null
        }
    }
}
