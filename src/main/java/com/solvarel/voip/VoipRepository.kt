package com.solvarel.voip

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The peer of the call in progress, if any, kept while the call runs (VoipService sets and clears
 * it) so the call screens can show who is on the line.
 */
class VoipRepository {

    private val currentUser = BehaviorSubject.createDefault<Optional<VoipUserModel>>(None)

    fun updateCurrentVoipUser(user: VoipUserModel): Completable =
            Completable.fromAction { currentUser.onNext(user.toOptional()) }

    fun clearCurrentVoipUser(): Completable =
            Completable.fromAction { currentUser.onNext(None) }

    fun currentVoipUser(): Observable<Optional<VoipUserModel>> = currentUser.hide()

    fun currentVoipUserNow(): VoipUserModel? = currentUser.value?.toNullable()
}
