/*
 * Supplies the email verification API, which the injected Retrofit creates from the interface, and
 * the repository. Neither provider has a scope annotation, so Dagger calls it again for each
 * injection.
 */
package com.solvarel.email.component

import com.solvarel.email.EmailVerificationRepository
import com.solvarel.email.api.EmailVerificationApi
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/**
 * Module providing email verification dependencies
 */
@Module
class EmailVerificationModule {
    @Provides
    fun provideEmailVerificationApi(retrofit: Retrofit): EmailVerificationApi {
        return retrofit.create(EmailVerificationApi::class.java)
    }

    @Provides
    fun provideEmailVerificationRepository(): EmailVerificationRepository {
        return EmailVerificationRepository()
    }
}
