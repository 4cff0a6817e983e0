/*
 * Waits for the token service to produce a token, then reloads the current user. A failed token
 * request fails the chain, and in that case the reload never runs.
 */
package com.solvarel.launch.usecases

import android.content.Context
import com.solrevik.button.db.model.callhistory.UserStore
import com.solvarel.identity.token.TokenService
import com.solvarel.launch.LaunchUseCase
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Completable

class NormalUseCase(
    private val tokenService: TokenService,
    context: Context) : LaunchUseCase {

    /**
     * The application context is kept so that this use case does not hold on to the context passed
     * in.
     */
    private val appContext = context.applicationContext


    override fun execute(): Completable = RxJavaInterop.toV2Completable(tokenService.token
            .toCompletable())
            .andThen(Completable.fromCallable {
                UserStore.reloadCurrentUser(appContext)
            })
}
