/*
 * Refreshes the access token with the stored refresh token and saves the new tokens. Because of
 * defer, execute reads the refresh token only at subscription time. A non-blank token starts the
 * API call: its results become states, and handleRefreshResult saves a success before passing it
 * on. A null or blank token makes no call and emits a loading state followed by an error state.
 */
package com.solvarel.identity.usecases

import com.solvarel.common.text.isNotNullOrBlank
import com.solvarel.identity.model.response.TokenResponse
import com.solvarel.identity.token.TokenRepository
import com.jaldatro.common.rx.loaders.stateful.StateTransformer
import com.jaldatro.common.rx.loaders.stateful.states.ErrorState
import com.jaldatro.common.rx.loaders.stateful.states.LoadingState
import com.jaldatro.common.rx.loaders.stateful.states.State
import com.jaldatro.common.rx.loaders.stateful.states.SuccessState
import rx.Observable
import rx.Scheduler
import rx.functions.Action1
import rx.functions.Func0

internal class RefreshTokenUseCaseImpl(private val refreshTokenApi: RefreshTokenApi, private val tokenRepository: TokenRepository, private val scheduler: Scheduler) : RefreshTokenUseCase {

    companion object {
        private const val REFRESH_GRANT_TYPE = "refresh_token"
    }

    override fun execute(): Observable<State> {
        return Observable.defer(Func0 {
            val refreshToken = tokenRepository.getRefreshToken()
            if (refreshToken.isNotNullOrBlank()) {
                refreshTokenApi.refresh(REFRESH_GRANT_TYPE, refreshToken).compose(StateTransformer())
                        .doOnNext(Action1 { handleRefreshResult(it) })
                        .subscribeOn(scheduler)
            } else {
                // startWith puts LoadingState before the error, so callers get a loading state
                // even when no request is made.
                Observable.just<State>(ErrorState(Exception("Refresh token is empty"))).startWith(LoadingState())
            }
        })
    }

    private fun handleRefreshResult(state: State?) {
        if (state is SuccessState<*>) {
            // A success with null data saves nothing but is still passed downstream unchanged.
            val tokenResponse = state.data as TokenResponse?
            if (tokenResponse != null) {
                tokenRepository.saveToken(tokenResponse.accessToken, tokenResponse.expiresIn,
                        tokenResponse.refreshToken)
            }
        }
    }
}
