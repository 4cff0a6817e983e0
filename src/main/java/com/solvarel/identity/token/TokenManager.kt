package com.solvarel.identity.token

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import com.solvarel.encrypted.token.Token
import com.solvarel.encrypted.token.TokenDao
import com.solvarel.identity.store.TokenStore
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

/**
 * The access and refresh tokens, kept in the encrypted database and mirrored in memory: the stored
 * token is loaded once on [scheduler], later changes are written back there.
 */
class TokenManager(private val tokenDao: TokenDao,
                   private val scheduler: Scheduler) : TokenStore {

    private val latestToken = BehaviorSubject.create<Optional<Token>>()
    private val tokenSubject: Subject<Optional<Token>> = latestToken.toSerialized()
    // One worker runs the writes in the order they were made: a clear never overtakes the save before it.
    private val writer = scheduler.createWorker()

    init {
        tokenDao.getToken()
                .map { Some(it) as Optional<Token> }
                .toSingle(None)
                .onErrorReturnItem(None)
                .subscribeOn(scheduler)
                .subscribe { loaded ->
                    // A token saved or cleared meanwhile is newer than the stored one.
                    synchronized(latestToken) { if (!latestToken.hasValue()) tokenSubject.onNext(loaded) }
                }
    }

    override fun getTokenObservable(): Observable<Optional<Token>> = tokenSubject

    override fun getAccessToken(): String? = currentToken()?.accessToken

    override fun getRefreshToken(): String? = currentToken()?.refreshToken

    /**
     * [expiresIn] is in seconds from now, as the token endpoint answers it.
     */
    override fun saveToken(accessToken: String, expiresIn: Long, refreshToken: String) {
        val token = Token(0, accessToken, refreshToken, System.currentTimeMillis() + expiresIn * 1000L)
        synchronized(latestToken) { tokenSubject.onNext(Some(token)) }
        writer.schedule { Completable.fromAction {
            tokenDao.clear()
            tokenDao.insert(token)
        }.subscribe({}, {}) }
    }

    override fun clear() {
        synchronized(latestToken) { tokenSubject.onNext(None) }
        writer.schedule { Completable.fromAction { tokenDao.clear() }.subscribe({}, {}) }
    }

    // Blocks until the stored token has been loaded once.
    private fun currentToken(): Token? = tokenSubject.blockingFirst().toNullable()
}
