/*
 * Emits the email to use at checkout and updates it as its sources change. Each time the
 * chosen-email stream emits, switchMap drops the previous inner stream. A chosen email is emitted
 * at once. Otherwise the identity stream is followed, and its email is mapped to EmailAvailable or
 * NoEmailAvailable.
 */
package com.solvarel.payment.checkout.config

import com.solvarel.common.text.isNotNullOrBlank
import com.solvarel.payment.checkout.email.ChosenEmailRepository
import com.solvarel.identity.IdentityRepository
import io.reactivex.Observable

class GetCurrentEmailUseCase(
    private val chosenEmailRepository: ChosenEmailRepository,
    private val identityRepository: IdentityRepository
) {

    sealed class CurrentEmail {
        data class EmailAvailable(val email: String) : CurrentEmail()
        object NoEmailAvailable : CurrentEmail()
    }

    fun execute(): Observable<CurrentEmail> {
        return chosenEmailRepository.observe()
            .switchMap {
                when (it) {
                    is ChosenEmailRepository.Choice.Chosen -> Observable.just<CurrentEmail>(CurrentEmail.EmailAvailable(it.email))
                    is ChosenEmailRepository.Choice.Unchosen -> {
                        // No email chosen yet: fall back to the email of the user's identity
                        identityRepository.observeIdentity()
                            .map {
                                // A null email and a blank email both count as no email, so the !!
                                // on the next line only runs after this check has passed.
                                if (it.email.isNotNullOrBlank())
                                    CurrentEmail.EmailAvailable(it.email!!)
                                else CurrentEmail.NoEmailAvailable
                            }
                    }
                }
            }
    }
}
