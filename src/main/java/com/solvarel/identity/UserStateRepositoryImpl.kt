/*
 * Publishes whether the user is ACTIVE, RETURNING or UNKNOWN by combining the token stream with
 * the identity stream into a BehaviorSubject. A token makes the user active; otherwise a non-blank
 * phone number makes them returning. initialise must run before userState is read, because the
 * subject is fed only by that subscription. A seed value from stored data goes out first, so
 * readers need not wait for both streams.
 */
package com.solvarel.identity

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import com.solvarel.common.service.InternalService
import com.solvarel.common.text.isNotNullOrBlank
import com.solvarel.identity.model.Identity
import com.solvarel.encrypted.token.Token
import com.solvarel.identity.token.TokenRepository
import com.jaldatro.common.logging.Logger
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

class UserStateRepositoryImpl(
    val identityRepository: IdentityRepository,
    val tokenRepository: TokenRepository,
    val scheduler: Scheduler
) : InternalService, UserStateRepository {

    /**
     * Keeps the latest state for late subscribers and the userState getter; it stays empty until
     * initialise subscribes.
     */
    private val userStateSubject: BehaviorSubject<UserState> = BehaviorSubject.create()
    /**
     * combineLatest emits only once both streams have emitted, then again on each change to
     * either.
     */
    private val tokenAndIdentityObservable = Observable.combineLatest(
        tokenRepository.tokenObservable,
        identityRepository.identityObservable,
        UserStateCombiner
    )

    private var subscription: CompositeDisposable? = null

    override fun initialise() {
        Logger.debug("Initialise the service 'UserStateRepository' ")
        subscription = CompositeDisposable().apply {
            // startWith is applied after distinctUntilChanged, so the seed is not compared with
            // the first combined value and an equal state can follow it.
            add(tokenAndIdentityObservable
                .distinctUntilChanged()
                .startWith(fillWithInitialValues())
                .observeOn(scheduler)
                .subscribe {
                    userStateSubject.onNext(it)
                })
        }
    }

    override fun dispose() {
        // The field is not cleared, so a later initialise simply replaces it with a new
        // CompositeDisposable.
        subscription?.dispose()
    }

    override val priority: Int
        get() = 1

    override val userState: UserState
        get() = userStateSubject.blockingFirst()

    override val hasActiveUser: Boolean
        get() = userState == UserState.ACTIVE

    override val hasReturningUser: Boolean
        get() = userState == UserState.RETURNING

    override val hasUnknownUser: Boolean
        get() = userState == UserState.UNKNOWN

    override val userStateObservable: Observable<UserState>
        get() = userStateSubject

    // Derives the starting state from the stored token and identity before any emission arrives
    private fun fillWithInitialValues(): UserState {
        val identity = identityRepository.identity
        val hasToken = tokenRepository.getAccessToken().isNotNullOrBlank()
        val hasPhone = identity.getFullPhoneDigits().toString().isNotNullOrBlank()
        // The token check comes first: a stored token with a blank phone still gives ACTIVE.
        return when {
            hasToken -> UserState.ACTIVE
            hasPhone -> UserState.RETURNING
            else -> UserState.UNKNOWN
        }
    }

    private object UserStateCombiner : BiFunction<Optional<Token>, Identity, UserState> {

        override fun apply(token: Optional<Token>, identity: Identity): UserState {
            // Applies the same priority as fillWithInitialValues, but a token counts as present
            // when it is Some rather than when a string is non-blank.
            return when (token) {
                is Some -> UserState.ACTIVE
                None -> when {
                    identity.getFullPhoneDigits().toString().isNotNullOrBlank() -> UserState.RETURNING
                    else -> UserState.UNKNOWN
                }
            }
        }
    }
}
