/*
 * Decides at each subscription whether the stored token will do or a refresh is needed. On the
 * refresh path it waits on the use case's state stream until a non-loading state arrives, then
 * maps success to the access token and any other state to an error.
 */
package com.solvarel.identity.token

import com.jaldatro.common.rx.loaders.stateful.states.ErrorState
import com.jaldatro.common.rx.loaders.stateful.states.LoadingState
import com.jaldatro.common.rx.loaders.stateful.states.SuccessState
import com.solvarel.identity.usecases.RefreshTokenUseCase
import rx.Single

/**
 * Hands out a valid access token: the stored one while it has not expired, otherwise one obtained
 * through the refresh use case (which stores it).
 */
class TokenServiceImpl(private val tokenRepository: TokenRepository,
                       private val refreshTokenUseCase: RefreshTokenUseCase) : TokenService {

    /**
     * Deferred so the expiry check runs when the Single is subscribed, and again for every
     * subscriber, not once when getToken is called.
     */
    override fun getToken(): Single<String> = Single.defer {
        // blockingFirst holds the subscribing thread until the token observable emits; a None
        // means no token, which leads to the refresh.
        val token = tokenRepository.getTokenObservable().blockingFirst().toNullable()
        if (token != null && !token.isExpired(System.currentTimeMillis())) {
            Single.just(token.accessToken)
        } else {
            // On success the token is read back from the repository, which the refresh has
            // updated. An ErrorState without an error, or any other state, ends with an
            // IllegalStateException.
            refreshTokenUseCase.execute()
                    .filter { it !is LoadingState }
                    .first()
                    .toSingle()
                    .flatMap { state ->
                        when (state) {
                            is SuccessState<*> -> Single.just(tokenRepository.getAccessToken())
                            is ErrorState -> Single.error<String>(state.error ?: IllegalStateException("Token refresh failed"))
                            else -> Single.error<String>(IllegalStateException("Token refresh failed"))
                        }
                    }
        }
    }
}
