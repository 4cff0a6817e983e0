/*
 * Builds the checkout repositories and two use cases, and every call returns a new instance.
 * Consumers share one repository only if the caller invokes each provider once and passes the
 * result on. The use case providers just construct the use case from the repositories they are
 * given.
 */
package com.solvarel.payment.checkout

import com.solvarel.identity.IdentityRepository
import com.solvarel.payment.checkout.email.ChosenEmailRepository
import com.solvarel.payment.checkout.config.GetCurrentEmailUseCase
import com.solvarel.payment.option.PaymentOptionRepository
import com.solvarel.payment.order.OrderRepository

class CheckoutProvidesModule {

    fun provideChosenOptionRepository(): ChosenOptionRepository {
        return ChosenOptionRepository()
    }

    fun provideChosenEmailRepository(): ChosenEmailRepository {
        return ChosenEmailRepository()
    }

    fun provideConfirmedCvvRepository(): ConfirmedCvvRepository {
        return ConfirmedCvvRepository()
    }

    fun provideOrderStateRepository(): OrderRoutingStateRepository {
        return OrderRoutingStateRepository()
    }

    fun provideOrderRepository(): OrderRepository {
        return OrderRepository()
    }

    /**
     * The same ChosenOptionRepository that records the user's choice must be passed here, or the
     * use case reads a separate, empty choice.
     */
    fun provideGetCurrentOptionUseCase(chosenOptionRepository: ChosenOptionRepository, paymentOptionRepository: PaymentOptionRepository): GetCurrentOptionUseCase {
        return GetCurrentOptionUseCase(chosenOptionRepository, paymentOptionRepository)
    }

    fun provideGetCurrentEmailUseCase(chosenEmailRepository: ChosenEmailRepository, identityRepository: IdentityRepository): GetCurrentEmailUseCase {
        return GetCurrentEmailUseCase(chosenEmailRepository, identityRepository)
    }
}
