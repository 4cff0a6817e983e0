/*
 * Sends an edited identity to the update API as UserInfo and, on success, writes the returned
 * fields into the stored identity. execute converts the identity as soon as it is called, not on
 * subscription, then flatMaps into update. update keeps only success and error states and passes
 * each through updateIdentity. updateIdentity saves on success and returns every state unchanged.
 */
package com.solvarel.identity.usecases

import com.solvarel.identity.IdentityRepository
import com.solvarel.identity.model.Identity
import com.solvarel.identity.model.UserInfo
import com.jaldatro.common.rx.loaders.stateful.StateTransformer
import com.jaldatro.common.rx.loaders.stateful.states.ErrorState
import com.jaldatro.common.rx.loaders.stateful.states.State
import com.jaldatro.common.rx.loaders.stateful.states.SuccessState
import rx.Observable
import rx.functions.Func1

internal class UpdateUserUseCaseImpl(private val updateUserApi: UpdateUserApi, private val identityRepository: IdentityRepository) : UpdateUserUseCase {

    override fun execute(identity: Identity): Observable<State> {
        return Observable.just(identity.convertIdentityToUserInfo()).flatMap(Func1 { userInfo: UserInfo -> update(userInfo) })
    }

    private fun Identity.convertIdentityToUserInfo(): UserInfo {
        return UserInfo(note, firstName, lastName, email, jid)
    }

    private fun update(userInfo: UserInfo): Observable<State> {
        // only error and success states are passed on
        return updateUserApi.update(userInfo).compose(StateTransformer()).filter(Func1 { state: State -> state is ErrorState || state is SuccessState<*> }).map(Func1 { state: State -> updateIdentity(state, userInfo) })
    }

    // the veon id is taken from the sent user info, the other fields from the response
    private fun updateIdentity(state: State, sentUserInfo: UserInfo): State {
        if (state is SuccessState<*>) {
            val userInfo = state.data as UserInfo
            // Builds on the stored identity, so fields absent from the response keep their old
            // values. If the success data is not a UserInfo, the cast throws and the stream fails.
            val identityToSave = identityRepository.getIdentity().toBuilder().setFirstName(userInfo.givenName)
                    .setLastName(userInfo.lastName).setEmail(userInfo.email).setEmailVerified(userInfo.isEmailVerified).setJid(
                            userInfo.jid).setNote(sentUserInfo.veonId).build()
            identityRepository.save(identityToSave)
        }
        return state
    }
}
