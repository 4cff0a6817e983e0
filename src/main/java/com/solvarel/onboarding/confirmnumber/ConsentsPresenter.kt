package com.solvarel.onboarding.confirmnumber

import com.solvarel.consents.models.Consent
import io.reactivex.Single

/**
 * Gives the confirm number screen the VEON consent it shows, as the consents use case loads it.
 */
class ConsentsPresenter(private val getConsentsUseCase: GetConsentsUseCase) : ConsentsApiRepository {

    override fun getVeonConsent(): Single<Consent> = getConsentsUseCase.execute()
}
