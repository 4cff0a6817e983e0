/*
 * Dagger module that turns one injected Retrofit instance into implementations of the
 * refresh-token, logout, delete-user and update-user API interfaces.
 */
package com.solvarel.identity.api

import com.solvarel.identity.usecases.DeleteUserApi
import com.solvarel.identity.usecases.LogoutApi
import com.solvarel.identity.usecases.RefreshTokenApi
import com.solvarel.identity.usecases.UpdateUserApi
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class IdentityProvidesModule {

    /**
     * These providers have no scope annotation, so Dagger calls create again for each injection
     * and returns a new proxy built from the same Retrofit configuration.
     */
    @Provides
    fun provideRefreshTokenApi(retrofit: Retrofit): RefreshTokenApi {
        return retrofit.create(RefreshTokenApi::class.java)
    }

    @Provides
    fun provideLogoutApi(retrofit: Retrofit): LogoutApi {
        return retrofit.create(LogoutApi::class.java)
    }

    @Provides
    fun provideDeleteUserApi(retrofit: Retrofit): DeleteUserApi {
        return retrofit.create(DeleteUserApi::class.java)
    }

    @Provides
    fun provideUpdateUserApi(retrofit: Retrofit): UpdateUserApi {
        return retrofit.create(UpdateUserApi::class.java)
    }
}
