/*
 * Logs out through the API and always completes normally, because onErrorComplete swallows any API
 * error. doFinally then clears the stored tokens and the encrypted database's token table on
 * success, error or disposal.
 */
package com.solvarel.identity.usecases

import com.solvarel.encrypted.VeonEncryptedDatabase
import com.solvarel.identity.token.TokenRepository
import io.reactivex.Completable
import io.reactivex.functions.Action

internal class LogoutUseCaseImpl(private val logoutApi: LogoutApi, private val tokenRepository: TokenRepository, private val veonEncryptedDatabase: VeonEncryptedDatabase) : LogoutUseCase {

    override fun execute(): Completable {
        return logoutApi.logout().ignoreElement().onErrorComplete().doFinally(Action {
            tokenRepository.clear()
            veonEncryptedDatabase.tokenDao().clear()
        })
    }
}
